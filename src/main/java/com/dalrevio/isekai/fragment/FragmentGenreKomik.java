/*
 * Fetches the manga genre list and shows it in a two-column grid that is built in code, not
 * inflated. The request is started in onCreateView, so each time the view is recreated the list is
 * fetched again. The parsed genres go to AdapterGenreKomik.
 */
package com.dalrevio.isekai.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterGenreKomik;
import com.dalrevio.isekai.model.ModelGenre;
import com.dalrevio.isekai.utils.JsonUtils;
import com.dalrevio.isekai.utils.RecyclerViewDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manga genres; a tap opens the manga of that genre.
 */
public class FragmentGenreKomik extends Fragment {

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView itself is the fragment's whole view and is returned at the end.
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), R.dimen.item_offset));
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute("http://api-server.example/dalrevio3/dalrevio3/komik/api.php?genre_list");
        } else {
            // Offline, the grid is returned empty and no request is made.
            Toast.makeText(getActivity(), getString(R.string.network_msg), Toast.LENGTH_SHORT).show();
        }
        return recyclerView;
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // On a null or empty answer no adapter is set.
            if (result == null || result.length() == 0) {
                Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<ModelGenre> genres = new ArrayList<>();
            try {
                // Each row gives one genre name; a row without "gen_name" throws and ends the
                // loop, keeping the genres read before it.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelGenre genre = new ModelGenre();
                    genre.setGenName(jsonArray.getJSONObject(i).getString("gen_name"));
                    genres.add(genre);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set even after a parse error, so the grid shows any genres read before the error.
            recyclerView.setAdapter(new AdapterGenreKomik(getActivity(), genres));
        }
    }
}
