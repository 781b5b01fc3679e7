/*
 * Loads one manga by the CAT_ID extra and fills the header views and the chapter list from the
 * answer. The manga fields are shared between the task and the favourite button: they stay null
 * until onPostExecute sets them. values() builds the columns that both the favourite write and the
 * history write use. The history row is written once for each parsed manga object, at load time.
 * The favourite row is written only when the user taps the button.
 */
package com.dalrevio.isekai.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterKomikDetail;
import com.dalrevio.isekai.database.KomikDatabaseHelper;
import com.dalrevio.isekai.database.KomikHistoryDatabaseHelper;
import com.dalrevio.isekai.model.ModelKomikDetail;
import com.dalrevio.isekai.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One manga (extra CAT_ID): its cover, name, genres, rating and description, and its chapters.
 * Once loaded it is written to the reading history; the favourite button saves it.
 */
public class ActivityKomikDetail extends AppCompatActivity {

	Toolbar toolbar;
	ImageView image;
	TextView title, genre, rating, description;
	Button buttonFavourite;
	RecyclerView recyclerView;
	ArrayList<ModelKomikDetail> mListItem;
	KomikDatabaseHelper komikDatabaseHelper;
	KomikHistoryDatabaseHelper komikHistoryDatabaseHelper;
	/**
	 * Set by the task's onPostExecute; mangaId comes from the intent, and the others stay null
	 * until a load succeeds.
	 */
	String mangaId, mangaName, mangaImage, mangaGenre, mangaDesc;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_komik_detail);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		image = findViewById(R.id.imageMain);
		title = findViewById(R.id.title);
		genre = findViewById(R.id.TextGenre);
		rating = findViewById(R.id.rating);
		description = findViewById(R.id.description);
		buttonFavourite = findViewById(R.id.buttonFavourite);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setNestedScrollingEnabled(false);

		komikDatabaseHelper = new KomikDatabaseHelper(this);
		komikHistoryDatabaseHelper = new KomikHistoryDatabaseHelper(this);
		mListItem = new ArrayList<>();
		// mangaId is used both in the request and, through Integer.parseInt, in both database
		// writes, so a non-numeric id makes those writes throw NumberFormatException.
		mangaId = getIntent().getStringExtra("CAT_ID");

		buttonFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is saved until the manga has loaded.
				if (mangaName != null) {
					// The favourite row adds the description to the shared columns; the history
					// row does not carry it.
					ContentValues favour = values();
					favour.put(KomikDatabaseHelper.KEY_DESC, mangaDesc);
					komikDatabaseHelper.addFavouriteRecent(KomikDatabaseHelper.TABLE_FAVOURITE_NAME, favour, null, Integer.parseInt(mangaId));
					Toast.makeText(ActivityKomikDetail.this, getString(R.string.favourite_added), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Offline, nothing loads, so mangaName stays null and the favourite button does nothing.
		if (JsonUtils.isNetworkAvailable(this)) {
			new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/komik/api.php?manga_id=" + mangaId);
		} else {
			Toast.makeText(this, getString(R.string.network_msg), Toast.LENGTH_SHORT).show();
		}
	}

	/** The columns that both the favourites and the history keep, stamped with the time now. */
	private ContentValues values() {
		ContentValues values = new ContentValues();
		values.put(KomikDatabaseHelper.KEY_ID, mangaId);
		values.put(KomikDatabaseHelper.KEY_NAME, mangaName);
		values.put(KomikDatabaseHelper.KEY_IMAGE, mangaImage);
		values.put(KomikDatabaseHelper.KEY_GENRE, mangaGenre);
		// Fixed-width year.month.day.hour:minute:second on a 24-hour clock, so these strings
		// compare in the same order as the times they record.
		values.put(KomikDatabaseHelper.KEY_TANGGAL, new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime()));
		return values;
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// On a null or empty answer the views keep their layout defaults and no history row is
			// written.
			if (result == null || result.length() == 0) {
				Toast.makeText(ActivityKomikDetail.this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
				// If the answer holds several objects, each one overwrites the header fields, so
				// the last one shows. Chapters from all of them accumulate, and one history write
				// runs per object.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objJson = jsonArray.getJSONObject(i);
					mangaName = objJson.getString("manga_name");
					mangaImage = objJson.getString("manga_image");
					mangaGenre = objJson.getString("manga_genre");
					mangaDesc = objJson.getString("manga_desc");
					toolbar.setTitle(mangaName);
					title.setText(mangaName);
					genre.setText("Genre : " + mangaGenre);
					// Shows the rating and the view count as "rate / views Views".
					rating.setText(objJson.getString("manga_rate") + " / " + objJson.getString("manga_view") + " Views");
					description.setText(mangaDesc);
					Glide.with(ActivityKomikDetail.this).load(mangaImage).centerCrop().into(image);

					JSONArray chapters = objJson.getJSONArray("chapters");
					for (int j = 0; j < chapters.length(); j++) {
						JSONObject objChapter = chapters.getJSONObject(j);
						ModelKomikDetail chapter = new ModelKomikDetail();
						chapter.setMangaId(objChapter.getString("manga_id"));
						chapter.setChapterName(objChapter.getString("chap_name"));
						chapter.setChapterImage(objChapter.getString("chap_image"));
						mListItem.add(chapter);
					}
					// Runs only after this object's chapters are parsed; a missing key earlier in
					// the object throws and skips its history write.
					komikHistoryDatabaseHelper.addFavouriteRecent(KomikHistoryDatabaseHelper.TABLE_FAVOURITE_NAME, values(), null, Integer.parseInt(mangaId));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Set even after a parse error, so the list shows any chapters read before the error.
			recyclerView.setAdapter(new AdapterKomikDetail(ActivityKomikDetail.this, mListItem));
		}
	}
}
