/*
 * Loads the page images of one chapter, whose id comes from the CHAP_ID extra, and hands their
 * URLs to ActivitySlideImage. MyTask fetches the JSON off the main thread. Its onPostExecute
 * collects the image field of each entry in response order, opens the slide viewer at the first
 * image and closes this screen.
 */
package com.dalrevio.isekai.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.model.ModelImage;
import com.dalrevio.isekai.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInitialize extends AppCompatActivity {

	ArrayList<ModelImage> itemImage;
	ModelImage modelImage;
	ArrayList<String> allListImage;
	String allArrayImage[];
	String chapId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initialize);

		itemImage = new ArrayList<>();
		allListImage = new ArrayList<>();
		allArrayImage = new String[allListImage.size()];
		chapId = getIntent().getStringExtra("CHAP_ID");
		// The download starts right away; until its result arrives this screen shows only its
		// layout.
		new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/komik/api.php?image_list=" + chapId);
	}

	public void showToast(String message) {
		Toast.makeText(ActivityInitialize.this, message, Toast.LENGTH_SHORT).show();
	}

	private class MyTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && result.length() != 0) {
				// A JSONException stops parsing at the bad entry but keeps the images already
				// read, so a partial chapter still opens.
				try {
					JSONObject mainJson = new JSONObject(result);
					JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
					JSONObject objJson;
					for (int i = 0; i < jsonArray.length(); i++) {
						objJson = jsonArray.getJSONObject(i);
						ModelImage objItem = new ModelImage();
						objItem.setImgId(objJson.getString("id"));
						objItem.setChapId(objJson.getString("chap_id"));
						objItem.setImgBig(objJson.getString("image"));
						itemImage.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < itemImage.size(); i++) {
					modelImage = itemImage.get(i);
					allListImage.add(modelImage.getImgBig());
					allArrayImage = allListImage.toArray(allArrayImage);
				}
				Intent intent = new Intent(ActivityInitialize.this, ActivitySlideImage.class);
				// POSITION_ID 0 opens the viewer at the first page; finish() removes this loading
				// screen, so Back from the viewer skips it.
				intent.putExtra("IMAGE_ARRAY", allArrayImage);
				intent.putExtra("POSITION_ID", 0);
				startActivity(intent);
				finish();
			} else {
				// On an empty or null response this screen stays open and shows only a toast.
				showToast(getString(R.string.no_data_found));
			}
		}
	}
}
