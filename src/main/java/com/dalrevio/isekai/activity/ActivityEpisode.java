/*
 * Shows a one-column list of episodes fetched as JSON from the API, either every episode or only
 * one genre's, and filters it live as the user types in the search bar. onCreate sets up the
 * search bar and empty storage, then starts MyTask. MyTask's onPostExecute parses the response
 * into mListItem, mirrors each field into parallel arrays and binds the list through
 * setDataLatest. Each keystroke rebuilds mListItem from those arrays, so search only sees data
 * once the download has finished; before that the arrays are empty and typing shows an empty list.
 */
package com.dalrevio.isekai.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterEpisodeList;
import com.dalrevio.isekai.model.ModelEpisode;
import com.dalrevio.isekai.utils.JsonUtils;
import com.dalrevio.isekai.utils.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityEpisode extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {

	RecyclerView recyclerView;
	ArrayList<ModelEpisode> mListItem;
	AdapterEpisodeList adapterEpisodeList;
	ModelEpisode modelEpisode;

	/**
	 * Parallel arrays where index i in every one of them belongs to the same episode, which lets
	 * the search rebuild a full ModelEpisode from one index. Each array is paired with the list
	 * declared after it, and onPostExecute refreshes the array from that list.
	 */
	String stringCat_id[];
	ArrayList<String> setCat_id;
	String stringVideo_title[];
	ArrayList<String> setVideo_title;
	String stringVideo_url[];
	ArrayList<String> setVideo_url;
	String stringCategory_image[];
	ArrayList<String> setCategory_image;
	String stringCategory_name[];
	ArrayList<String> setCategory_name;
	String stringAnime_status[];
	ArrayList<String> setAnime_status;
	String stringCategory_description[];
	ArrayList<String> setCategory_description;
	private MaterialSearchBar searchBar;
	private List<String> lastSearches;
	/**
	 * Length of the current search text, refreshed on each keystroke and used to skip names
	 * shorter than the query.
	 */
	int textlength=0;

	/**
	 * Wrapping the context with Calligraphy lets its font settings apply to the views this
	 * activity inflates; it has to happen here, before onCreate sets the layout.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latest);
		searchBar = findViewById(R.id.searchView);
		initSearch();

		setCat_id = new ArrayList<>();
		setVideo_title = new ArrayList<>();
		setVideo_url = new ArrayList<>();
		setCategory_image = new ArrayList<>();
		setCategory_name = new ArrayList<>();
		setAnime_status = new ArrayList<>();
		setCategory_description = new ArrayList<>();

		// These start as zero-length arrays, so a search before the download completes loops zero
		// times; toArray later replaces them with arrays sized to their lists.
		stringCat_id = new String[setCat_id.size()];
		stringVideo_title = new String[setVideo_title.size()];
		stringVideo_url = new String[setVideo_url.size()];
		stringCategory_image = new String[setCategory_image.size()];
		stringCategory_name = new String[setCategory_name.size()];
		stringAnime_status = new String[setAnime_status.size()];
		stringCategory_description = new String[setCategory_description.size()];

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));
		mListItem = new ArrayList<>();
		// Without a connection no task starts, and the list stays empty apart from the toast.
		if (JsonUtils.isNetworkAvailable(ActivityEpisode.this)) {
			// AdapterGenre opens this screen with FROM=GENRE to list only that genre's episodes.
			if ("GENRE".equals(getIntent().getStringExtra("FROM"))) {
				// Uri.encode escapes the genre name, so spaces or symbols in it stay part of the
				// single gen_name query value.
				new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/api.php?gen_name=" + Uri.encode(getIntent().getStringExtra("GENRE")));
			} else {
				new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/api.php?episode_list");
			}
		} else {
			showToast(getString(R.string.network_msg));
		}
	}

	/**
	 * Builds a fresh adapter over mListItem each time and swaps it in; both the finished download
	 * and every search keystroke end here.
	 */
	public void setDataLatest() {
		adapterEpisodeList = new AdapterEpisodeList(ActivityEpisode.this, mListItem);
		recyclerView.setAdapter(adapterEpisodeList);
		recyclerView.setNestedScrollingEnabled(false);
	}

	public void showToast(String message) {
		Toast.makeText(ActivityEpisode.this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must follow finish() directly so that the closing uses the
		// slide animations instead of the default one.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
	}

	@Override
	public void onSearchStateChanged(boolean enabled) {
	}

	@Override
	public void onSearchConfirmed(CharSequence text) {
	}


	public void initSearch() {
		searchBar.setOnSearchActionListener(this);
		searchBar.setCardViewElevation(10);
		searchBar.addTextChangeListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.d("LOG_TAG", getClass().getSimpleName() + " text changed " + searchBar.getText());
				textlength = searchBar.getText().length();
				// The visible list is cleared and refilled from the parallel arrays, not from the
				// server, so typing sends no request.
				mListItem.clear();
				// Keeps each episode whose category name contains the query, ignoring case; names
				// shorter than the query are skipped first, since they cannot contain it. For
				// example, the query "sek" keeps "Isekai" but skips "Se".
				for (int i = 0; i < stringCategory_name.length; i++) {
					if (textlength <= stringCategory_name[i].length()) {
						if (stringCategory_name[i].toLowerCase().contains(searchBar.getText().toLowerCase())) {
							ModelEpisode modelEpisode = new ModelEpisode();
							modelEpisode.setCat_id(stringCat_id[i]);
							modelEpisode.setVideo_title(stringVideo_title[i]);
							modelEpisode.setVideo_url(stringVideo_url[i]);
							modelEpisode.setCategory_image(stringCategory_image[i]);
							modelEpisode.setCategory_name(stringCategory_name[i]);
							modelEpisode.setAnime_status(stringAnime_status[i]);
							modelEpisode.setCategory_description(stringCategory_description[i]);
							mListItem.add(modelEpisode);
						}
					}
				}
				setDataLatest();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onButtonClicked(int buttonCode) {
		// Only code 3 has an effect, closing the search; code 1 and any other code are ignored.
		switch (buttonCode) {
			case 1:
				break;
			case 3:
				searchBar.disableSearch();
				break;
		}
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the raw response text is then handed to onPostExecute on
			// the main thread.
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty response means the download gave nothing, so the user gets a no-data
			// toast and the list is left unchanged.
			if (result != null && result.length() != 0) {
				try {
					JSONObject mainJson = new JSONObject(result);
					// Every element of the top-level array must carry all seven string fields; a
					// missing one throws JSONException, which stops parsing but keeps the items
					// already added.
					JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
					JSONObject objJson;
					for (int i = 0; i < jsonArray.length(); i++) {
						objJson = jsonArray.getJSONObject(i);
						ModelEpisode objItem = new ModelEpisode();
						objItem.setCat_id(objJson.getString("cat_id"));
						objItem.setCategory_image(objJson.getString("category_image"));
						objItem.setVideo_title(objJson.getString("video_title"));
						objItem.setVideo_url(objJson.getString("video_url"));
						objItem.setCategory_name(objJson.getString("category_name"));
						objItem.setAnime_status(objJson.getString("anime_status"));
						objItem.setCategory_description(objJson.getString("category_description"));
						mListItem.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Appends each episode's fields to the lists and recopies each list into its
				// array. toArray allocates a new array when the old one is too small, so after the
				// loop every array has exactly mListItem.size() entries in the same order.
				for (int i = 0; i < mListItem.size(); i++) {
					modelEpisode = mListItem.get(i);
					setCat_id.add(modelEpisode.getCat_id());
					stringCat_id = setCat_id.toArray(stringCat_id);
					setVideo_title.add(modelEpisode.getVideo_title());
					stringVideo_title = setVideo_title.toArray(stringVideo_title);
					setVideo_url.add(modelEpisode.getVideo_url());
					stringVideo_url = setVideo_url.toArray(stringVideo_url);
					setCategory_image.add(modelEpisode.getCategory_image());
					stringCategory_image = setCategory_image.toArray(stringCategory_image);
					setCategory_name.add(modelEpisode.getCategory_name());
					stringCategory_name = setCategory_name.toArray(stringCategory_name);
					setAnime_status.add(modelEpisode.getAnime_status());
					stringAnime_status = setAnime_status.toArray(stringAnime_status);
					setCategory_description.add(modelEpisode.getCategory_description());
					stringCategory_description = setCategory_description.toArray(stringCategory_description);
				}
				setDataLatest();
			} else {
				showToast(getString(R.string.no_data_found));
			}
		}
	}
}
