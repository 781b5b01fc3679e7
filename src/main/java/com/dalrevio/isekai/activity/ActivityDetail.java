/*
 * Shows one category's details and its episode grid, fetched as JSON by the category id passed in
 * the launching intent. onCreate registers a download-complete receiver, sets up banner ads and
 * the two database helpers, builds the views, then starts MyTask. MyTask's onPostExecute fills the
 * static fields of Constant and the parallel url/title/id arrays, then setEpisodeList binds the
 * header views and the adapter. Tapping an episode opens a dialog to stream it in
 * ActivityVideoPlayer or download it through DownloadManager, and both paths share one ad counter.
 * The static helpers setDatabaseRecent and setFavourite use database helpers assigned in onCreate,
 * so they need onCreate to have run first.
 */
package com.dalrevio.isekai.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dalrevio.isekai.R;
import com.dalrevio.isekai.adapter.AdapterDetail;
import com.dalrevio.isekai.database.FavouriteDatabaseHelper;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.model.ModelFavourite;
import com.dalrevio.isekai.model.ModelHistory;
import com.dalrevio.isekai.model.ModelVideo;
import com.dalrevio.isekai.utils.Constant;
import com.dalrevio.isekai.utils.ImageViewCircleTransform;
import com.dalrevio.isekai.utils.JsonUtils;
import com.dalrevio.isekai.utils.RecyclerViewDecoration;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uc.benkkstudio.abenkgdprlibrary.AbenkAdmob;
import uc.benkkstudio.abenkgdprlibrary.AbenkGDPR;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityDetail extends AppCompatActivity {

    StartAppAd startAppAd;
    RecyclerView recyclerView;
    ImageView ImageHeader, ImageProfile;
    TextView txtTitle, txtDescription, txtGenre, txtCategory, textTotalViews, textStatus;
    Button buttonFavourite;
    ProgressBar progressBar;
    CoordinatorLayout lyt_detail;
    public static TextView textContinue;
    /**
     * Read from the "CAT_ID" intent extra and appended to the request URL; nothing here checks it
     * for null.
     */
    public String CAT_ID;
    AdapterDetail adapterDetail;
    AbenkAdmob abenkAdmob;
    public ArrayList<ModelVideo> arrayOfVideo;
    ModelVideo modelVideo;
    /**
     * Static so the static setFavourite can reach it; it is assigned in onCreate, and each new
     * instance of this activity replaces it.
     */
    public static FavouriteDatabaseHelper favouriteDatabaseHelper;
    public static RecentDatabaseHelper recentDatabaseHelper;
    public ArrayList<ModelFavourite> modelFavourites;
    public ArrayList<ModelHistory> modelHistories;
    /**
     * Parallel lists: index i of each describes the same video as arrayOfVideo at index i, in the
     * order parsed.
     */
    ArrayList<String> allListId, allListUrl, allListTitle;
    /**
     * Array copies of the lists, handed whole to ActivityVideoPlayer as the "url", "title" and
     * "id" extras.
     */
    String[] allArrayId, allArrayUrl, allArrayTitle;
    /**
     * Id returned by the latest enqueue; each download overwrites it, so the receiver only reacts
     * to the most recent one.
     */
    Long downstart;
    /**
     * Counts stream and download choices together; when it equals Constant.inter_freq an
     * interstitial is attempted and it resets to 0.
     */
    int ADCOUNT = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Registered before any download can be queued; onDestroy unregisters it, and the two
        // calls must stay paired.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        lyt_detail = findViewById(R.id.lyt_detail);
        progressBar = findViewById(R.id.progressBar);

        // This preloaded interstitial is used only by the download path; the stream path builds
        // its own InterstitialAd.
        abenkAdmob = new AbenkAdmob(ActivityDetail.this, null);
        abenkAdmob.loadInterstitialAd(Constant.inter_id);

        // initialize the lists and empty arrays, filled once the episodes are loaded
        allListUrl = new ArrayList<>();
        allListTitle = new ArrayList<>();
        allListId = new ArrayList<>();

        // All three lists are empty here, so each array has length 0; toArray later returns a new
        // array of the list's size whenever the passed array is too short.
        allArrayUrl = new String[allListUrl.size()];
        allArrayTitle = new String[allListUrl.size()];
        allArrayId = new String[allListId.size()];

        CAT_ID = getIntent().getStringExtra("CAT_ID");

        arrayOfVideo = new ArrayList<>();

        modelHistories = new ArrayList<>();
        recentDatabaseHelper = new RecentDatabaseHelper(ActivityDetail.this);
        // Replaces the empty list created just above with what the recent database returns.
        modelHistories = recentDatabaseHelper.getFavouriteRecent();

        favouriteDatabaseHelper = new FavouriteDatabaseHelper(ActivityDetail.this);
        modelFavourites = favouriteDatabaseHelper.getFavouriteRecent();

        startAppAd = new StartAppAd(this);

        LinearLayout llAds = findViewById(R.id.ll_ads);
        // When Constant.admobOrStartapp is true the banner comes from showBannerAd with
        // Constant.banner_id; when it is false, from startAppBanner.
        if (Constant.admobOrStartapp) {
            abenkAdmob.showBannerAd(Constant.banner_id, llAds);
        } else {
            abenkAdmob.startAppBanner(llAds);
        }

        // Views must be found before MyTask runs, because onPostExecute writes to them.
        initView();

        // With no network only a toast is shown; no request is made, and the lists stay empty.
        if (JsonUtils.isNetworkAvailable(this)) {
            new MyTask().execute("http://api.example/dalrevio3/dalrevio3/api.php?cat_id=" + CAT_ID);
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Four episode cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(ActivityDetail.this, R.dimen.item_offset));

        ImageHeader = findViewById(R.id.ImageHeader);
        ImageProfile = findViewById(R.id.ImageProfile);

        txtTitle = findViewById(R.id.TextTitle);
        txtGenre = findViewById(R.id.TextGenre);
        txtCategory = findViewById(R.id.TextCategory);
        txtDescription = findViewById(R.id.TextDescription);
        textTotalViews = findViewById(R.id.textTotalViews);
        textStatus = findViewById(R.id.TextStatus);
        buttonFavourite = findViewById(R.id.buttonFavourite);

        // Asks for confirmation first; only the positive button calls setFavourite, which stores
        // the category last parsed into Constant.
        buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityDetail.this);
                alertDialogBuilder.setMessage(getString(R.string.favourite_button));
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setFavourite();
                                dialog.dismiss();

                                // The snackbar is shown right after setFavourite returns, without
                                // looking at the insert's outcome.
                                Snackbar.make(findViewById(R.id.drawer_layout), getString(R.string.favourite_added), Snackbar.LENGTH_SHORT).show();
                            }
                        });

                alertDialogBuilder.setNegativeButton("Tidak, Terimakasih", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.create().show();
            }
        });

    }

    // set json to list item.
    public void setEpisodeList() {

        // The header and profile images both load Constant.catImage, which is only set by MyTask,
        // so this method must run after parsing.
        Glide.with(this)
                .load(Constant.catImage)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(this))
                .centerCrop()
                .into(ImageHeader);

        Glide.with(this)
                .load(Constant.catImage)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(this))
                .centerCrop()
                .into(ImageProfile);

        // All text comes from the static Constant fields written by the last parsed category
        // element.
        txtTitle.setText(Constant.catName);
        txtGenre.setText("Genre : " + Constant.catGenlist);
        txtDescription.setText(Constant.catDesc);
        textTotalViews.setText(Constant.catViews);
        textStatus.setText("Status : " + Constant.catStatus);
        txtCategory.setText("Category : " + Constant.catName);

        // The adapter shares arrayOfVideo, so a grid position is also the index into the parallel
        // url/title/id arrays.
        adapterDetail = new AdapterDetail(ActivityDetail.this, arrayOfVideo);
        recyclerView.setAdapter(adapterDetail);
        recyclerView.setNestedScrollingEnabled(false);
        // A tap opens the episode dialog after 400 ms and a long press after 1000 ms; both end in
        // onClickVideo with the same position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ActivityDetail.this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 400);
            }

            @Override
            public void onLongClick(View view, final int position) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 1000); // delay in milliseconds
            }
        }));

    }

    public void onClickVideo(final int position) {
        // Stored in a field so the dialog callbacks below can read the chosen video; MyTask's copy
        // loop writes the same field.
        modelVideo = arrayOfVideo.get(position);

        // The cancel button ("Streaming it") plays the episode and the confirm button ("Download
        // it") downloads it.
        new SweetAlertDialog(ActivityDetail.this)
                .setTitleText("Play " + Constant.catName + " " + modelVideo.getVideoTitle())
                .setCancelText("Streaming it")
                .setConfirmText("Download it")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // Example with inter_freq 3: the first two stream or download choices skip
                        // ads, the third tries one and resets the counter to 0.
                        ADCOUNT++;
                        if (ADCOUNT == Constant.inter_freq) {
                            ADCOUNT = 0;
                            // StartApp path: both adHidden and adNotDisplayed open the player, so
                            // playback starts whether or not the ad appears.
                            if (!Constant.admobOrStartapp) {
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                        intent.putExtra("url", allArrayUrl);
                                        intent.putExtra("title", allArrayTitle);
                                        intent.putExtra("pos", position);
                                        intent.putExtra("id", allArrayId);
                                        startActivity(intent);
                                        Constant.LATEST_IDD = modelVideo.getVideoID();

                                        // Integer.parseInt throws NumberFormatException if the
                                        // video id is not numeric; the same call appears in every
                                        // launch branch.
                                        setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(),
                                                modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                        intent.putExtra("url", allArrayUrl);
                                        intent.putExtra("title", allArrayTitle);
                                        intent.putExtra("pos", position);
                                        intent.putExtra("id", allArrayId);
                                        startActivity(intent);
                                        Constant.LATEST_IDD = modelVideo.getVideoID();

                                        setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(),
                                                modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }
                                });
                            } else {
                                // A fresh AdMob interstitial is created and loaded for this tap
                                // and shown as soon as onAdLoaded fires.
                                final InterstitialAd mInterstitial = new InterstitialAd(ActivityDetail.this);
                                mInterstitial.setAdUnitId(Constant.inter_id);
                                mInterstitial.loadAd(AbenkGDPR.getAdRequest(ActivityDetail.this));
                                mInterstitial.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        if (mInterstitial.isLoaded()) {
                                            mInterstitial.show();
                                        }
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        // The player opens only after the ad closes, or in
                                        // onAdFailedToLoad if it never loads.
                                        Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                        intent.putExtra("url", allArrayUrl);
                                        intent.putExtra("title", allArrayTitle);
                                        intent.putExtra("pos", position);
                                        intent.putExtra("id", allArrayId);

                                        startActivity(intent);
                                        Constant.LATEST_IDD = modelVideo.getVideoID();

                                        setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(),
                                                modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                        intent.putExtra("url", allArrayUrl);
                                        intent.putExtra("title", allArrayTitle);
                                        intent.putExtra("pos", position);
                                        intent.putExtra("id", allArrayId);

                                        startActivity(intent);
                                        Constant.LATEST_IDD = modelVideo.getVideoID();

                                        setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(),
                                                modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                                    }
                                });
                            }
                        } else {
                            // No ad is due: the player opens at once with the full arrays and the
                            // tapped index, LATEST_IDD is updated, and the episode is recorded as
                            // recent.
                            Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                            intent.putExtra("url", allArrayUrl);
                            intent.putExtra("title", allArrayTitle);
                            intent.putExtra("pos", position);
                            intent.putExtra("id", allArrayId);
                            startActivity(intent);
                            Constant.LATEST_IDD = modelVideo.getVideoID();

                            setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(),
                                    modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The folder is created first so the destination directory exists; if
                        // creation fails, the download is still queued.
                        bikinFolder();

                        Uri uri = Uri.parse(modelVideo.getVideoUrl());
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        // Wi-Fi or mobile data are allowed, but not while roaming.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setAllowedOverRoaming(false);
                        request.setTitle("Downloading " + modelVideo.getVideoTitle() + ".mp4");
                        request.setDescription("Downloading " + modelVideo.getVideoTitle() + ".mp4");
                        request.setVisibleInDownloadsUi(true);
                        // The file goes into the public external directory named by
                        // saved_folder_name; for example, the title "Ep 1/2" becomes "Ep 1_2.mp4".
                        request.setDestinationInExternalPublicDir("/" + getString(R.string.saved_folder_name)+"/", fileNameOf(modelVideo.getVideoTitle()) + ".mp4");
                        // The id stored here is what onDownloadComplete compares against the
                        // finished download's id.
                        downstart = downloadManager.enqueue(request);

                        // Same shared counter as streaming; here the preloaded interstitial (or
                        // StartApp's) is shown, and the download continues either way.
                        ADCOUNT++;
                        if (ADCOUNT == Constant.inter_freq) {
                            ADCOUNT = 0;
                            if (Constant.admobOrStartapp) {
                                abenkAdmob.showInterstitialAd();
                            } else {
                                abenkAdmob.startAppInterstitial();
                            }
                        }
                    }
                }).show();

    }

    private static String fileNameOf(String title) {
        // Swaps '/' and '\' for '_' so a title cannot add path segments to the file name, for
        // example "A/B\C" becomes "A_B_C"; a null title stays null.
        return title == null ? null : title.replace('/', '_').replace('\\', '_');
    }

    private void bikinFolder() {
        // Same folder name as the download destination, resolved under the external storage root.
        File folder = new File(Environment.getExternalStorageDirectory(), "/" + getString(R.string.saved_folder_name)+"/");

        if (!folder.exists()) {
            boolean success = folder.mkdirs();
            if (!success) {
                // Failure is only logged; the caller does not learn of it.
                Log.d("App", "failed to create directory");
            }
        }
    }

    // async task to get json from url.
    private class MyTask extends AsyncTask<String, Void, String> {

        /**
         * Hides the detail layout and shows the spinner while the request runs on a background
         * thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lyt_detail.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the full request URL built in onCreate.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On an empty, null or unreadable response the detail layout stays hidden and the
            // progress bar keeps spinning; only the toast tells the user.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));

            } else {
                try {
                    // Expected shape: a top-level object holding an array of category objects,
                    // each with its fields and a "related" array of videos.
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {

                        objJson = jsonArray.getJSONObject(i);
                        // Each element overwrites these static fields, so with several elements
                        // the last one's details win, while the videos from all of them
                        // accumulate.
                        Constant.catId = objJson.getInt("cid");
                        Constant.catName = objJson.getString("category_name");
                        Constant.catStatus = objJson.getString("anime_status");
                        Constant.catImage = objJson.getString("category_image");
                        Constant.catGenlist = objJson.getString("gen_names");
                        Constant.catViews = objJson.getString("total_views");
                        Constant.catDesc = objJson.getString("category_description");

                        // A missing key here or in any video throws JSONException and drops into
                        // the catch below.
                        JSONArray jsonArrayVideo = objJson.getJSONArray("related");
                        JSONObject objJsonVideo;
                        for (int j = 0; j < jsonArrayVideo.length(); j++) {
                            objJsonVideo = jsonArrayVideo.getJSONObject(j);

                            ModelVideo video = new ModelVideo();
                            video.setVideoID(objJsonVideo.getString("id"));
                            video.setVideoTitle(objJsonVideo.getString("video_title"));
                            video.setVideoUrl(objJsonVideo.getString("video_url"));
                            arrayOfVideo.add(video);
                        }

                        // add the new videos' url, title and id to string arrays for the player
                        for (int a = allListUrl.size(); a < arrayOfVideo.size(); a++) {
                            modelVideo = arrayOfVideo.get(a);
                            allListUrl.add(modelVideo.getVideoUrl());
                            // Each pass rebuilds the array from the whole list, so after the loop
                            // every array matches its list in length and order.
                            allArrayUrl = allListUrl.toArray(allArrayUrl);

                            allListTitle.add(modelVideo.getVideoTitle());
                            allArrayTitle = allListTitle.toArray(allArrayTitle);

                            allListId.add(modelVideo.getVideoID());
                            allArrayId = allListId.toArray(allArrayId);
                        }

                    }

                } catch (JSONException e) {
                    // Videos parsed before the failure stay in arrayOfVideo, but return skips the
                    // toolbar, the list binding and the visibility swap.
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                    return;
                }

                Toolbar toolbar = findViewById(R.id.toolbar);
                // The toolbar is set after parsing so its title is the category name just read.
                toolbar.setTitle(Constant.catName);
                setSupportActionBar(toolbar);
                setEpisodeList();

                // Only a successful parse reveals the layout and hides the spinner.
                lyt_detail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    // show toast message
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so it works only after onCreate has set recentDatabaseHelper; the image and
     * description come from the current Constant category, not from the video.
     */
    public static void setDatabaseRecent(String id, String title, String stUrl, int videoId) {
        // Timestamp as year.month.day.hour:minute:second in the device's default time zone, stored
        // under "tanggal".
        String tanggal = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());

        ContentValues recent = new ContentValues();
        recent.put("id", id);
        recent.put("title", title);
        recent.put("image", Constant.catImage);
        recent.put("url", stUrl);
        recent.put("tanggal", tanggal);
        recent.put("description", Constant.catName);
        // videoId is passed separately as the last argument; the helper decides how it uses it.
        recentDatabaseHelper.addFavouriteRecent("recentfavourite", recent, null, videoId);
    }

    public static void setFavourite() {
        // Saves a snapshot of the category fields last written into Constant by MyTask;
        // Constant.catId serves as both the row id and the last argument.
        String tanggal = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss").format(Calendar.getInstance().getTime());

        ContentValues favour = new ContentValues();
        favour.put("id", Constant.catId);
        favour.put("title", Constant.catName);
        favour.put("status", Constant.catStatus);
        favour.put("image", Constant.catImage);
        favour.put("tanggal", tanggal);
        favour.put("genre", Constant.catGenlist);
        favour.put("description", Constant.catDesc);
        favouriteDatabaseHelper.addFavouriteRecent("favouritevideo", favour, null, Constant.catId);
    }

    // click listener for recyclerview item
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    // listener for recyclerview
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        /**
         * The detector recognises taps and long presses; onSingleTapUp returning true is what
         * makes gestureDetector.onTouchEvent report a tap.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is delivered from inside the detector's callback, not through
                    // onInterceptTouchEvent.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector only sees events that land on a child, and
            // only a completed tap on a child triggers onClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so scrolling and the children's own
            // touch handling keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The null check covers broadcasts that arrive before anything was enqueued; downloads
            // other than the latest one are ignored.
            if (downstart != null && downstart == downloadId) {
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Downloaded!")
                        .setContentText("Your imaginary file has been downloaded!")
                        .setConfirmText("OK")
                        .setConfirmClickListener(null)
                        .show();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(onDownloadComplete);
    }
}
