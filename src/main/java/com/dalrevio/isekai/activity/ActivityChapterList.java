package com.dalrevio.isekai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterChapterList;
import com.dalrevio.isekai.model.ModelChapterList;
import com.dalrevio.isekai.utils.JsonUtils;
import com.dalrevio.isekai.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The chapters of one manga (extra CAT_ID), with a search bar that filters them by name; a tap
 * opens the chapter's pages through ActivityInitialize.
 */
public class ActivityChapterList extends AppCompatActivity {

	RecyclerView recyclerView;
	MaterialSearchBar searchBar;
	ArrayList<ModelChapterList> mListItem;
	AdapterChapterList adapterChapterList;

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
				if (adapterChapterList != null) {
					adapterChapterList.filter(searchBar.getText());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mListItem = new ArrayList<>();
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));
		recyclerView.addOnItemTouchListener(new ActivityDetail.RecyclerTouchListener(this, recyclerView, new ActivityDetail.ClickListener() {
			@Override
			public void onClick(View view, int position) {
				// mListItem is the list the adapter shows, filtered or not.
				Intent intent = new Intent(ActivityChapterList.this, ActivityInitialize.class);
				intent.putExtra("CHAP_ID", mListItem.get(position).getChapId());
				startActivity(intent);
			}

			@Override
			public void onLongClick(View view, int position) {
			}
		}));
		if (JsonUtils.isNetworkAvailable(this)) {
			new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/komik/api.php?manga_id="
					+ getIntent().getStringExtra("CAT_ID"));
		} else {
			Toast.makeText(this, getString(R.string.network_msg), Toast.LENGTH_SHORT).show();
		}
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null || result.length() == 0) {
				Toast.makeText(ActivityChapterList.this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONArray chapters = jsonArray.getJSONObject(i).getJSONArray("chapters");
					for (int j = 0; j < chapters.length(); j++) {
						JSONObject objJson = chapters.getJSONObject(j);
						ModelChapterList chapter = new ModelChapterList();
						chapter.setChapId(objJson.getString("chap_id"));
						chapter.setChapName(objJson.getString("chap_name"));
						chapter.setChapImage(objJson.getString("chap_image"));
						mListItem.add(chapter);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			adapterChapterList = new AdapterChapterList(ActivityChapterList.this, mListItem);
			recyclerView.setAdapter(adapterChapterList);
		}
	}
}
