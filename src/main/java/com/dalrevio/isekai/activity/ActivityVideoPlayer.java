package com.dalrevio.isekai.activity;

/**
 * Plays the episode at "pos" of the "url" and "title" arrays that ActivityDetail hands on.
 */
public class ActivityVideoPlayer extends ActivityPlayerDefault {

	/**
	 * pos indexes both arrays, so they must hold the same episodes in the same order.
	 */
	@Override
	protected String videoUrl() {
		int pos = getIntent().getIntExtra("pos", 0);
		setTitle(getIntent().getStringArrayExtra("title")[pos]);
		return getIntent().getStringArrayExtra("url")[pos];
	}
}
