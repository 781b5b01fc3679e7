/*
 * Hosts the comic section as five swipeable pages in a ViewPager, kept in step with a bottom
 * navigation bar in both directions. A tap on a navigation item moves the pager. Each page change
 * checks the matching menu item and sets the toolbar title and visibility. MyAdapter creates the
 * fragment for each page index, and the Up button returns to MainActivity.
 */
package com.dalrevio.isekai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrevio.isekai.MainActivity;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.fragment.FragmentFavourite;
import com.dalrevio.isekai.fragment.FragmentGenreKomik;
import com.dalrevio.isekai.fragment.FragmentKomik;
import com.dalrevio.isekai.fragment.FragmentKomikHistory;
import com.dalrevio.isekai.fragment.FragmentRequest;
import com.dalrevio.isekai.utils.Constant;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityKomik extends AppCompatActivity {

	private Toolbar toolbar;
	private ViewPager viewPager;
	private BottomNavigationView navigation;
	/**
	 * Page count reported to the pager; it must match the cases in MyAdapter.getItem and the
	 * number of navigation menu items, since pages and menu items are paired by index.
	 */
	int pager_number = 5;
	MenuItem prevMenuItem;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_komik);

		// This static value is shared through Constant; setting it before initViewPager puts it in
		// place before any page fragment is created.
		Constant.REQ = "Request Manga";

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initViewPager();
	}

	public void initViewPager() {
		viewPager = findViewById(R.id.viewpager);
		viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

		navigation = findViewById(R.id.navigation);
		navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				// Menu ids map to page indexes: request opens page 1 and popular opens page 2, the
				// genre fragment. Returning true marks the tapped item as selected; an unknown id
				// returns false and leaves the selection as it was.
				switch (item.getItemId()) {
					case R.id.ic_home:
						viewPager.setCurrentItem(0);
						return true;
					case R.id.ic_popular:
						viewPager.setCurrentItem(2);
						return true;
					case R.id.ic_request:
						viewPager.setCurrentItem(1);
						return true;
					case R.id.ic_favourite:
						viewPager.setCurrentItem(3);
						return true;
					case R.id.ic_history:
						viewPager.setCurrentItem(4);
						return true;
				}
				return false;
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// prevMenuItem is null until the first page change, and the bar starts with item 0
				// checked, so that item is unchecked instead. The item at the new position is then
				// checked, so the menu order must equal the page order.
				if (prevMenuItem != null) {
					prevMenuItem.setChecked(false);
				} else {
					navigation.getMenu().getItem(0).setChecked(false);
				}
				navigation.getMenu().getItem(position).setChecked(true);
				prevMenuItem = navigation.getMenu().getItem(position);
				// Page 2 hides the toolbar entirely, so every other branch sets it VISIBLE again.
				// Page 0 and any unlisted index fall back to the app name.
				if(viewPager.getCurrentItem() == 1) {
					toolbar.setTitle("Request");
					toolbar.setVisibility(View.VISIBLE);
				} else if(viewPager.getCurrentItem() == 2) {
					toolbar.setVisibility(View.GONE);
				} else if(viewPager.getCurrentItem() == 3) {
					toolbar.setTitle("Favourite");
					toolbar.setVisibility(View.VISIBLE);
				} else if(viewPager.getCurrentItem() == 4) {
					toolbar.setTitle("History");
					toolbar.setVisibility(View.VISIBLE);
				} else {
					toolbar.setTitle(R.string.app_name);
					toolbar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(ActivityKomik.this, MainActivity.class);
				// If MainActivity is already in the task, the activities above it, including this
				// one, are cleared instead of another copy being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pager_number;
		}

		/**
		 * The pager asks for a page here only when it does not yet hold one for that index; the
		 * null default is never reached while getCount returns 5.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return new FragmentKomik();
				case 1:
					return new FragmentRequest();
				case 2:
					return new FragmentGenreKomik();
				case 3:
					return new FragmentFavourite();
				case 4:
					return new FragmentKomikHistory();
				default:
					return null;
			}
		}
	}
}
