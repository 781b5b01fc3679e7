/*
 * Builds a black frame with a centred VideoView and starts playback at once from the address that
 * videoUrl() returns. Subclasses such as ActivityVideoPlayer override only videoUrl().
 */
package com.dalrevio.isekai.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video, the "url" extra, in a VideoView with the standard media controls.
 */
public class ActivityPlayerDefault extends AppCompatActivity {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setBackgroundColor(Color.BLACK);
		videoView = new VideoView(this);
		// Wrap-content sizing inside a centred frame lets the video keep its own size, with black
		// around it.
		frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(frame);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(videoUrl()));
		videoView.start();
	}

	/**
	 * The hook that subclasses override to choose the address.
	 */
	protected String videoUrl() {
		return getIntent().getStringExtra("url");
	}
}
