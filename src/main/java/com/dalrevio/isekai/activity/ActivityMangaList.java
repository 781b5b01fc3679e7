/*
 * Loads and lists the manga of one genre, and also serves as a base class: onCreate wires the
 * search bar, builds the list and fetches url(). The task passes a non-empty answer to show(), and
 * each text change calls filter(). Subclasses such as ActivityChapterList override these three
 * methods and keep the rest.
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
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterKomikList;
import com.dalrevio.isekai.fragment.FragmentKomik;
import com.dalrevio.isekai.model.ModelKomikList;
import com.dalrevio.isekai.utils.JsonUtils;
import com.dalrevio.isekai.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The manga of one genre (extras FROM=GENRE and GENRE), with a search bar that filters them by
 * name.
 */
public class ActivityMangaList extends AppCompatActivity {

	RecyclerView recyclerView;
	MaterialSearchBar searchBar;
	AdapterKomikList adapterKomikList;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latest);
		searchBar = findViewById(R.id.searchView);
		searchBar.addTextChangeListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Passes the bar's full current text to filter, so each keystroke filters again
				// from the whole query.
				filter(searchBar.getText());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		recyclerView = findViewById(R.id.recyclerView);
		// A grid with one column lays the items out as a single vertical column.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));
		if (JsonUtils.isNetworkAvailable(this)) {
			new MyTask().execute(url());
		} else {
			Toast.makeText(this, getString(R.string.network_msg), Toast.LENGTH_SHORT).show();
		}
	}

	String url() {
		// Uri.encode keeps genre names with spaces or symbols intact in the query, for example
		// "Slice of Life" becomes "Slice%20of%20Life".
		return "http://api-server.example/dalrevio3/dalrevio3/komik/api.php?gen_name=" + Uri.encode(getIntent().getStringExtra("GENRE"));
	}

	void show(String result) {
		// Parses the answer with the shared manga-row parser in FragmentKomik.
		adapterKomikList = new AdapterKomikList(this, FragmentKomik.mangaList(result, ModelKomikList.class));
		recyclerView.setAdapter(adapterKomikList);
	}

	void filter(String text) {
		// The adapter is null until show() has run, so text typed before the list loads does not
		// filter anything.
		if (adapterKomikList != null) {
			adapterKomikList.filter(text);
		}
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// On a null or empty answer only a toast shows, and show() is never called.
			if (result == null || result.length() == 0) {
				Toast.makeText(ActivityMangaList.this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				return;
			}
			show(result);
		}
	}
}
