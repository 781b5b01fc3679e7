/*
 * Shows the images named in the IMAGE_ARRAY extra in a ViewPager, one image per page, using an
 * inline PagerAdapter. Pages are built on demand and removed when the pager discards them.
 */
package com.dalrevio.isekai.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the pages of a chapter, the "IMAGE_ARRAY" urls, one image a page, opening at
 * "POSITION_ID".
 */
public class ActivitySlideImage extends AppCompatActivity {

	ViewPager viewPager;
	String[] images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images = getIntent().getStringArrayExtra("IMAGE_ARRAY");
		viewPager = new ViewPager(this);
		setContentView(viewPager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The object each page returns from instantiateItem is its ImageView, so the two
				// are compared directly.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ActivitySlideImage.this);
				Glide.with(ActivitySlideImage.this).load(images[position]).into(imageView);
				// The view is added to the container here and removed in destroyItem, which keeps
				// the pager's child views in step with its pages.
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Called after setAdapter so the pages exist to move to; without the POSITION_ID extra the
		// pager opens at page 0.
		viewPager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
	}
}
