/*
 * Builds the manga home from four lists: three rows that scroll sideways and one vertical full
 * list. One MyTask per list fetches its answer and fills only its own RecyclerView. mangaList() is
 * the shared parser for manga rows and is also used by ActivityMangaList. It creates whichever
 * model subclass the caller asks for, so each adapter gets its own row type from the same JSON.
 */
package com.dalrevio.isekai.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterDaftarList;
import com.dalrevio.isekai.adapter.AdapterKomikBestRateHome;
import com.dalrevio.isekai.adapter.AdapterKomikPopular;
import com.dalrevio.isekai.adapter.AdapterKomikTerbaru;
import com.dalrevio.isekai.model.ModelDaftarList;
import com.dalrevio.isekai.model.ModelKomikBestRate;
import com.dalrevio.isekai.model.ModelKomikList;
import com.dalrevio.isekai.model.ModelKomikPopular;
import com.dalrevio.isekai.model.ModelKomikTerbaru;
import com.dalrevio.isekai.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manga home: popular, latest and best-rated rows, then the full (daftar) list.
 */
public class FragmentKomik extends Fragment {

    RecyclerView recyclerPopular, recyclerLatest, recyclerBestRate, recyclerDaftar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_komik, container, false);
        // The three home rows scroll sideways and the full list scrolls vertically.
        recyclerPopular = list(view, R.id.recyclerPopular, LinearLayoutManager.HORIZONTAL);
        recyclerLatest = list(view, R.id.recyclerLatest, LinearLayoutManager.HORIZONTAL);
        recyclerBestRate = list(view, R.id.recyclerBestRate, LinearLayoutManager.HORIZONTAL);
        recyclerDaftar = list(view, R.id.recyclerDaftar, LinearLayoutManager.VERTICAL);
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // Each name is both the query string and MyTask's switch key. "manga_list" matches no
            // named case and falls into the default, filling the full list.
            for (String list : new String[]{"popular", "latest", "best_rate", "manga_list"}) {
                new MyTask(list).execute("http://api-server.example/dalrevio3/dalrevio3/komik/api.php?" + list);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_msg), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Finds a RecyclerView in the inflated layout, gives it a linear manager with the given
     * orientation, and turns off nested scrolling so it moves with the page.
     */
    private RecyclerView list(View view, int id, int orientation) {
        RecyclerView recyclerView = view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    /** The manga rows of an answer (manga_id, manga_name, manga_image, manga_rate, manga_view). */
    public static <T extends ModelKomikList> ArrayList<T> mangaList(String result, Class<T> type) {
        // Always returns a list, never null: on an error it returns the rows parsed so far, for
        // example two rows if the third lacks "manga_rate".
        ArrayList<T> items = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objJson = jsonArray.getJSONObject(i);
                // Class.newInstance needs a public no-argument constructor; if it fails, the error
                // is caught and parsing stops there.
                T manga = type.newInstance();
                manga.setMangaId(objJson.getString("manga_id"));
                manga.setMangaName(objJson.getString("manga_name"));
                manga.setMangaImage(objJson.getString("manga_image"));
                manga.setMangaRate(objJson.getString("manga_rate"));
                manga.setMangaView(objJson.getString("manga_view"));
                items.add(manga);
            }
        } catch (JSONException | java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return items;
    }

    // Fetches one of the four lists; which one is told by the query it was started with.
    private class MyTask extends AsyncTask<String, Void, String> {

        /**
         * The list name the task was started with; onPostExecute uses it to choose the section.
         */
        private final String list;

        MyTask(String list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // On a null or empty answer that section is left without an adapter.
            if (result == null || result.length() == 0) {
                Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // Each case parses the same row format into a different ModelKomikList subtype for its
            // adapter; for example "popular" yields a list of ModelKomikPopular.
            switch (list) {
                case "popular":
                    recyclerPopular.setAdapter(new AdapterKomikPopular(getActivity(), mangaList(result, ModelKomikPopular.class)));
                    break;
                case "latest":
                    recyclerLatest.setAdapter(new AdapterKomikTerbaru(getActivity(), mangaList(result, ModelKomikTerbaru.class)));
                    break;
                case "best_rate":
                    recyclerBestRate.setAdapter(new AdapterKomikBestRateHome(getActivity(), mangaList(result, ModelKomikBestRate.class)));
                    break;
                default:
                    recyclerDaftar.setAdapter(new AdapterDaftarList(getActivity(), mangaList(result, ModelDaftarList.class)));
                    break;
            }
        }
    }
}
