/*
 * Builds the anime home page at run time by appending a bold header and a RecyclerView for each
 * section into one container, in the order the sections are created. onCreate starts one MyTask
 * per remote list, six in all; each task parses its answer into the matching model list and sets
 * an adapter on the matching RecyclerView, so no task touches another's section. Favourites and
 * history come from the two local database helpers and are rebuilt in onResume. section() needs
 * content to be found first, and the RecyclerView fields must be set before any task finishes,
 * which onCreate ensures by building them before starting the tasks.
 */
package com.dalrevio.isekai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.isekai.activity.ActivityEpisode;
import com.dalrevio.isekai.activity.ActivityKomik;
import com.dalrevio.isekai.adapter.AdapterAction;
import com.dalrevio.isekai.adapter.AdapterAnnouncement;
import com.dalrevio.isekai.adapter.AdapterBest;
import com.dalrevio.isekai.adapter.AdapterEpisode;
import com.dalrevio.isekai.adapter.AdapterFavourite;
import com.dalrevio.isekai.adapter.AdapterGenre;
import com.dalrevio.isekai.adapter.AdapterHistory;
import com.dalrevio.isekai.adapter.AdapterJadwal;
import com.dalrevio.isekai.database.FavouriteDatabaseHelper;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.model.ModelAction;
import com.dalrevio.isekai.model.ModelAnnouncement;
import com.dalrevio.isekai.model.ModelBest;
import com.dalrevio.isekai.model.ModelEpisode;
import com.dalrevio.isekai.model.ModelFavourite;
import com.dalrevio.isekai.model.ModelGenre;
import com.dalrevio.isekai.model.ModelHistory;
import com.dalrevio.isekai.model.ModelJadwal;
import com.dalrevio.isekai.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The anime home: latest episodes, the Action and best lists, genres, announcements, the
 * schedule, saved favourites and watch history, with the way to all episodes and to the manga
 * half.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The vertical container that section() appends each header and list into; it must be set
     * before the first call to section().
     */
    LinearLayout content;
    RecyclerView recyclerEpisode, recyclerAction, recyclerBest, recyclerGenre, recyclerAnnouncement, recyclerJadwal,
            recyclerFavourite, recyclerHistory;
    /**
     * Both helpers are created in onCreate, which runs before the first onResume, so
     * showFavourites and showHistory always find them set.
     */
    FavouriteDatabaseHelper favouriteDatabaseHelper;
    RecentDatabaseHelper recentDatabaseHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so the custom fonts it configures are applied to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // The order of the section() calls below is the order of the sections on screen: the three
        // show rows scroll sideways, genres sit in a three-column grid, and the last four lists
        // are vertical.
        content = findViewById(R.id.content);
        recyclerEpisode = section(R.string.latest, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerAction = section(R.string.action, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerBest = section(R.string.best, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGenre = section(R.string.genre, new GridLayoutManager(this, 3));
        recyclerAnnouncement = section(R.string.announcement, new LinearLayoutManager(this));
        recyclerJadwal = section(R.string.schedule, new LinearLayoutManager(this));
        recyclerFavourite = section(R.string.favourite, new LinearLayoutManager(this));
        recyclerHistory = section(R.string.history, new LinearLayoutManager(this));

        findViewById(R.id.buttonEpisode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivityEpisode.class));
            }
        });
        findViewById(R.id.buttonKomik).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivityKomik.class));
            }
        });

        // The helpers are only read in onResume and in the row-tap handlers, so favourites and
        // history still show when the device is offline.
        favouriteDatabaseHelper = new FavouriteDatabaseHelper(this);
        recentDatabaseHelper = new RecentDatabaseHelper(this);

        // Offline, none of the six lists is fetched and their sections stay empty under their
        // headers; only the toast tells the user why.
        if (JsonUtils.isNetworkAvailable(this)) {
            // Each name is used twice: as the query string of the request and as the switch key in
            // MyTask. For example "genre_list" asks for the genre list and lands in the genre
            // case. "jadwal" matches no named case and falls into the default, so it fills the
            // schedule.
            for (String list : new String[]{"episode_list", "action", "best", "genre_list", "announcement", "jadwal"}) {
                // Each task fills only its own section, so the order in which answers arrive does
                // not matter. Since AsyncTask.execute uses a serial executor on current Android
                // versions, the six requests run one after another.
                new MyTask(list).execute("http://api.example/dalrevio3/dalrevio3/api.php?" + list);
            }
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    /** Favourites and history change on other screens, so both are read again whenever this one shows. */
    @Override
    protected void onResume() {
        super.onResume();
        showFavourites();
        showHistory();
    }

    /**
     * Creates a bold header with the given string resource and a RecyclerView using the given
     * layout manager, and appends both to content. setPadding takes pixels and setTextSize(16)
     * means 16 sp. Nested scrolling is turned off so each list moves with the outer page instead
     * of scrolling on its own.
     */
    private RecyclerView section(int title, RecyclerView.LayoutManager layoutManager) {
        TextView header = new TextView(this);
        header.setText(title);
        header.setTypeface(null, Typeface.BOLD);
        header.setTextSize(16);
        header.setPadding(8, 24, 8, 8);
        content.addView(header);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        content.addView(recyclerView);
        return recyclerView;
    }

    /**
     * Builds a new adapter from the rows read from the database now. A tap on a row deletes that
     * favourite by its category id and calls this method again, so the list is re-read rather than
     * patched.
     */
    void showFavourites() {
        AdapterFavourite adapter = new AdapterFavourite(this, favouriteDatabaseHelper.getFavouriteRecent());
        adapter.setOnItemClickListener(new AdapterFavourite.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelFavourite viewBean, int pos) {
                favouriteDatabaseHelper.removeFavouriteByIdRecent(viewBean.getCategoryId());
                showFavourites();
            }
        });
        recyclerFavourite.setAdapter(adapter);
    }

    /**
     * Works the same way as showFavourites on the history helper, but rows are deleted by video
     * id.
     */
    void showHistory() {
        AdapterHistory adapter = new AdapterHistory(this, recentDatabaseHelper.getFavouriteRecent());
        adapter.setOnItemClickListener(new AdapterHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelHistory viewBean, int pos) {
                recentDatabaseHelper.removeFavouriteByIdRecent(viewBean.getVideoID());
                showHistory();
            }
        });
        recyclerHistory.setAdapter(adapter);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the six show fields that the action and best lists share; ModelBest is passed in here
     * too, so it must be a ModelAction. getString throws JSONException on a missing key, and that
     * ends the whole parse loop in onPostExecute.
     */
    private static void setShow(ModelAction show, JSONObject objJson) throws JSONException {
        show.setCategoryId(objJson.getString("cid"));
        show.setCategoryName(objJson.getString("category_name"));
        show.setCategoryImageUrl(objJson.getString("category_image"));
        show.setAnimeStatus(objJson.getString("anime_status"));
        show.setTotalViews(objJson.getString("total_views"));
        show.setRating(objJson.getString("rating"));
    }

    // Fetches one home list; which one is told by the query it was started with.
    private class MyTask extends AsyncTask<String, Void, String> {

        /**
         * The list name the task was started with; onPostExecute uses it to choose the parser and
         * the section.
         */
        private final String list;

        MyTask(String list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the string it returns is what onPostExecute receives on
            // the main thread.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // On a null or empty answer the section is left without an adapter and only a toast is
            // shown.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
                return;
            }
            // All six lists are created, but only the one that matches list is filled; the other
            // five stay empty and are not used.
            ArrayList<ModelEpisode> episodes = new ArrayList<>();
            ArrayList<ModelAction> actions = new ArrayList<>();
            ArrayList<ModelBest> bests = new ArrayList<>();
            ArrayList<ModelGenre> genres = new ArrayList<>();
            ArrayList<ModelAnnouncement> announcements = new ArrayList<>();
            ArrayList<ModelJadwal> jadwals = new ArrayList<>();
            try {
                // A missing key in any row throws and ends the loop, but the rows already added
                // are kept. For example, if the third episode has no "video_title", the first two
                // episodes still show.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    switch (list) {
                        case "episode_list":
                            ModelEpisode episode = new ModelEpisode();
                            episode.setCat_id(objJson.getString("cat_id"));
                            episode.setCategory_image(objJson.getString("category_image"));
                            episode.setVideo_title(objJson.getString("video_title"));
                            episode.setVideo_url(objJson.getString("video_url"));
                            episode.setCategory_name(objJson.getString("category_name"));
                            episode.setAnime_status(objJson.getString("anime_status"));
                            episode.setCategory_description(objJson.getString("category_description"));
                            episodes.add(episode);
                            break;
                        case "action":
                            ModelAction action = new ModelAction();
                            setShow(action, objJson);
                            actions.add(action);
                            break;
                        case "best":
                            ModelBest best = new ModelBest();
                            setShow(best, objJson);
                            bests.add(best);
                            break;
                        case "genre_list":
                            ModelGenre genre = new ModelGenre();
                            genre.setGenName(objJson.getString("gen_name"));
                            genres.add(genre);
                            break;
                        case "announcement":
                            ModelAnnouncement announcement = new ModelAnnouncement();
                            announcement.setAnnouncementTitle(objJson.getString("announcement_title"));
                            announcement.setAnnouncementDesc(objJson.getString("announcement_desc"));
                            announcements.add(announcement);
                            break;
                        // Reached for "jadwal" and for any name that no case above matches.
                        default:
                            ModelJadwal jadwal = new ModelJadwal();
                            jadwal.setHari(objJson.getString("hari"));
                            jadwal.setTanggal(objJson.getString("tanggal"));
                            jadwal.setAnimeName(objJson.getString("anime_name"));
                            jadwals.add(jadwal);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse error, so the section always gets an adapter, which may hold
            // an empty or partial list.
            switch (list) {
                case "episode_list":
                    recyclerEpisode.setAdapter(new AdapterEpisode(MainActivity.this, episodes));
                    break;
                case "action":
                    recyclerAction.setAdapter(new AdapterAction(MainActivity.this, actions));
                    break;
                case "best":
                    recyclerBest.setAdapter(new AdapterBest(MainActivity.this, bests));
                    break;
                case "genre_list":
                    recyclerGenre.setAdapter(new AdapterGenre(MainActivity.this, genres));
                    break;
                case "announcement":
                    recyclerAnnouncement.setAdapter(new AdapterAnnouncement(MainActivity.this, announcements));
                    break;
                default:
                    recyclerJadwal.setAdapter(new AdapterJadwal(MainActivity.this, jadwals));
                    break;
            }
        }
    }
}
