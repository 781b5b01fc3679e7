/*
 * Reuses ActivityMangaList's layout, search bar and fetch, and overrides url(), show() and
 * filter() so that the base onCreate loads chapters instead of manga. show() flattens the chapters
 * of every top-level item into mListItem. The touch listener added here reads from mListItem by
 * position.
 */
package com.dalrevio.isekai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrevio.isekai.adapter.AdapterChapterList;
import com.dalrevio.isekai.model.ModelChapterList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chapters of one manga (extra CAT_ID), on the same searchable list as ActivityMangaList; a
 * tap opens the chapter's pages through ActivityInitialize.
 */
public class ActivityChapterList extends ActivityMangaList {

	/**
	 * Filled only by show(), which appends without clearing.
	 */
	ArrayList<ModelChapterList> mListItem = new ArrayList<>();
	AdapterChapterList adapterChapterList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate sets recyclerView and starts the fetch, so recyclerView is ready when
		// the listener is attached on the next line.
		super.onCreate(savedInstanceState);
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
	}

	@Override
	String url() {
		// The CAT_ID extra is appended to the query as it is, with no encoding.
		return "http://api-server.example/dalrevio3/dalrevio3/komik/api.php?manga_id=" + getIntent().getStringExtra("CAT_ID");
	}

	@Override
	void filter(String text) {
		// The adapter is null until show() has run, so typing before the chapters load is ignored.
		if (adapterChapterList != null) {
			adapterChapterList.filter(text);
		}
	}

	@Override
	void show(String result) {
		try {
			JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each top-level item carries its own chapters array. Chapters from all items go
				// into one list in answer order, for example two items with 3 and 2 chapters give
				// 5 rows.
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
		// The adapter is built even after a parse error, so it shows whatever chapters were read
		// before the error.
		adapterChapterList = new AdapterChapterList(this, mListItem);
		recyclerView.setAdapter(adapterChapterList);
	}
}
