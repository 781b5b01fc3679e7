/*
 * Robolectric tests that drive the app's screens through taps against the server field inherited
 * from Harness. They check what the home, detail, episode and initialize screens show, which
 * screen and extras each tap launches, and what the favourite and history databases hold
 * afterwards. They also cover the toasts shown when offline and when the server is stopped.
 * Expected titles, counts and ids follow the served data, so changing that data means changing
 * these numbers, and the streaming test's loop length follows Constant.inter_freq.
 */
package com.dalrevio.isekai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalrevio.isekai.activity.ActivityDetail;
import com.dalrevio.isekai.activity.ActivityEpisode;
import com.dalrevio.isekai.activity.ActivityInitialize;
import com.dalrevio.isekai.activity.ActivityKomik;
import com.dalrevio.isekai.activity.ActivityPlayerDefault;
import com.dalrevio.isekai.activity.ActivityVideoPlayer;
import com.dalrevio.isekai.adapter.AdapterEpisode;
import com.dalrevio.isekai.adapter.AdapterFavourite;
import com.dalrevio.isekai.database.FavouriteDatabaseHelper;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.model.ModelEpisode;
import com.dalrevio.isekai.model.ModelFavourite;
import com.dalrevio.isekai.model.ModelHistory;
import com.dalrevio.isekai.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class AnimeTest extends Harness {

    /**
     * Shared lookup for screens whose main list has the id recyclerView; a screen without that id
     * gives null here.
     */
    static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Taps an episode of the detail screen and answers its dialog with one of its two buttons. */
    void playDialog(ActivityDetail detail, int position, int button) {
        tap(list(detail), position);
        // Takes the latest dialog, so it must run right after the tap, before any other dialog
        // opens.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs after the click so that the checks which follow see its effects.
        settle();
    }

    @Test
    public void homeShowsServedListsAndOpensOtherScreens() {
        MainActivity main = start(MainActivity.class);
        new AdapterEpisode(main, new ArrayList<ModelEpisode>()); // another screen's list leaves this one's alone
        // Five episode rows, two action rows and four genres are the served counts, and a change
        // in the served lists changes these numbers.
        assertEquals(5, main.recyclerEpisode.getAdapter().getItemCount());
        assertEquals("Sword Realm", text(row(main.recyclerEpisode, 0), R.id.title));
        // The episode cell joins a prefix with the episode title, so the episode titled 3/4
        // Special reads as shown here.
        assertEquals("Eps. 3/4 Special", text(row(main.recyclerEpisode, 0), R.id.episode));
        assertEquals(2, main.recyclerAction.getAdapter().getItemCount());
        assertEquals("Tea House Days", text(row(main.recyclerBest, 0), R.id.title));
        assertEquals(4, main.recyclerGenre.getAdapter().getItemCount());
        main.findViewById(R.id.buttonEpisode).performClick();
        // Each click is checked right away, so each next call sees the intent that click started.
        assertEquals(ActivityEpisode.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.buttonKomik).performClick();
        assertEquals(ActivityKomik.class.getName(), next(main).getComponent().getClassName());
        row(main.recyclerAction, 1).findViewById(R.id.imageMain).performClick();
        // The second action row opens detail with its category id as a string extra, here 3.
        assertEquals("3", next(main).getStringExtra("CAT_ID"));
    }

    @Test
    public void detailLoadsTheCategoryAndItsEpisodes() {
        // The category id travels as a string extra, not an int.
        ActivityDetail detail = start(ActivityDetail.class, "CAT_ID", "1");
        assertEquals("Sword Realm", text(detail.getWindow().getDecorView(), R.id.TextTitle));
        // The genre line joins the category's genres with a comma and no space, after the label.
        assertEquals("Genre : Action,Fantasy", text(detail.getWindow().getDecorView(), R.id.TextGenre));
        // Category 1 has three episodes; the third, at position 2, is the one the download test
        // taps.
        assertEquals(3, list(detail).getAdapter().getItemCount());
        assertEquals("3/4 Special", text(row(list(detail), 2), R.id.episode_title));
    }

    @Test
    public void screensShowTheirToastWhenOfflineOrUnanswered() {
        // Offline first: a null active network must give the offline toast, not the no-data one.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        start(ActivityDetail.class, "CAT_ID", "1");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        // Stopping the server while reporting Wi-Fi as connected separates a failed request from
        // being offline, so each screen below must take its no-data path.
        server.stop(0);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityDetail detail = start(ActivityDetail.class, "CAT_ID", "1");
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // The detail layout must stay hidden when nothing loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.lyt_detail).getVisibility());
        // Reset between screens so each assertion sees only the toast of the screen just started.
        ShadowToast.reset();
        start(ActivityEpisode.class);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ActivityInitialize initialize = start(ActivityInitialize.class, "CHAP_ID", "101");
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // With no data, initialize must neither start another screen nor finish itself.
        assertNull(next(initialize));
        assertFalse(initialize.isFinishing());
    }

    @Test
    public void favouriteButtonSavesTheCategory() {
        ActivityDetail detail = start(ActivityDetail.class, "CAT_ID", "3");
        detail.findViewById(R.id.buttonFavourite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Index 0 must be this category, and its id comes back as the string 3.
        assertEquals("Dragon Courier", new FavouriteDatabaseHelper(detail).getFavouriteRecent().get(0).getCategoryName());
        assertEquals("3", new FavouriteDatabaseHelper(detail).getFavouriteRecent().get(0).getCategoryId());
    }

    @Test
    public void streamingOpensThePlayerAndWritesHistoryEvenThroughAnAd() {
        ActivityDetail detail = start(ActivityDetail.class, "CAT_ID", "1");
        // The inter_freq-th tap waits on the ad stand-in, which fails to load, and still plays.
        for (int tap = 1; tap <= Constant.inter_freq; tap++) {
            // Position 1 is the second episode, and the dialog's cancel button is the play choice;
            // the confirm button downloads, as the download test shows.
            playDialog(detail, 1, cn.pedant.SweetAlert.R.id.cancel_button);
            Intent player = next(detail);
            assertEquals(ActivityVideoPlayer.class.getName(), player.getComponent().getClassName());
            assertEquals(1, player.getIntExtra("pos", -1));
            // The player receives the tapped position and all episode ids in list order, 11, 12
            // and 15 for category 1, so position 1 maps to id 12.
            assertArrayEquals(new String[]{"11", "12", "15"}, player.getStringArrayExtra("id"));
            // A player built from that intent must take the title of the episode at that position,
            // here 2.
            assertEquals("2", Robolectric.buildActivity(ActivityVideoPlayer.class, player).setup().get().getTitle());
        }
        List<ModelHistory> history = new RecentDatabaseHelper(detail).getFavouriteRecent();
        // Three plays of the same episode leave one history row, so the writes for one episode
        // replace each other rather than add up.
        assertEquals(1, history.size());
        assertEquals("http://api.example/videos/sword-realm-2.mp4", history.get(0).getVideoUrl());
        // History stores the category name in its description field, not an episode description.
        assertEquals("Sword Realm", history.get(0).getVideoDesc());
    }

    /** A device where this app (target 28) keeps legacy storage: any public folder may be made. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Makes the public folder, then points the request at a file URI for subPath inside
            // it, so getDestination later yields that path.
            File folder = Environment.getExternalStoragePublicDirectory(dirType);
            folder.mkdirs();
            return request.setDestinationUri(Uri.fromFile(new File(folder, subPath)));
        }
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void downloadEnqueuesTheSanitisedFileAndReportsCompletion() {
        ActivityDetail detail = start(ActivityDetail.class, "CAT_ID", "1");
        // Position 2 is the 3/4 Special episode, and the confirm button is the download choice.
        playDialog(detail, 2, cn.pedant.SweetAlert.R.id.confirm_button);
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String destination = shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString();
        // The slash in the title becomes an underscore and the space is URI-encoded as %20, inside
        // the Isekai folder.
        assertTrue(destination, destination.endsWith("/Isekai/3_4%20Special.mp4"));

        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Lets the completion receiver run before the dialog is read.
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SweetAlertDialog && done.isShowing());
        assertEquals("Downloaded!", ((TextView) done.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
    }

    @Test
    public void episodeListSearchFiltersByCategoryName() {
        ActivityEpisode episodes = start(ActivityEpisode.class);
        // Starting a second, Comedy-filtered screen must leave the first screen's unfiltered list
        // of five intact.
        start(ActivityEpisode.class, "FROM", "GENRE", "GENRE", "Comedy");
        assertEquals(5, list(episodes).getAdapter().getItemCount());
        // Search ignores case: TEA matches the category Tea House Days, leaving one episode row.
        type(episodes.findViewById(R.id.searchView), "TEA");
        assertEquals(1, list(episodes).getAdapter().getItemCount());
        assertEquals("Tea House Days Eps. 1", text(row(list(episodes), 0), R.id.title));
    }

    @Test
    public void genreTapListsOnlyThatGenresEpisodes() {
        MainActivity main = start(MainActivity.class);
        // Genres are listed in served order, so row 0 is Action.
        assertEquals("Action", text(row(main.recyclerGenre, 0), R.id.episode_title));
        row(main.recyclerGenre, 0).performClick();
        Intent genre = next(main);
        assertEquals("GENRE", genre.getStringExtra("FROM"));
        // Built from the captured intent, so the FROM and GENRE extras reach the screen exactly as
        // the tap set them.
        ActivityEpisode episodes = Robolectric.buildActivity(ActivityEpisode.class, genre).setup().get();
        settle();
        // Action has four episodes, and the second belongs to Dragon Courier.
        assertEquals(4, list(episodes).getAdapter().getItemCount());
        assertEquals("Dragon Courier Eps. 1", text(row(list(episodes), 1), R.id.title));
    }

    @Test
    public void favouritesOnHomeOpenDetailAndDelete() {
        ContentValues favourite = new ContentValues();
        favourite.put("id", 2);
        favourite.put("title", "Tea House Days");
        favourite.put("tanggal", "2026.12.01.10:00:00");
        // Inserted straight into the database with row id 2 before home opens, so home must list
        // it on start.
        new FavouriteDatabaseHelper(RuntimeEnvironment.getApplication()).addFavouriteRecent("favouritevideo", favourite, null, 2);
        MainActivity main = start(MainActivity.class);
        // An adapter made by another screen must not replace home's favourites list.
        new AdapterFavourite(main, new ArrayList<ModelFavourite>());
        assertEquals(1, main.recyclerFavourite.getAdapter().getItemCount());
        assertEquals("Tea House Days", text(row(main.recyclerFavourite, 0), R.id.title));
        row(main.recyclerFavourite, 0).performClick();
        assertEquals("2", next(main).getStringExtra("CAT_ID"));
        // Deleting must update both the shown list and the database, checked in that order.
        row(main.recyclerFavourite, 0).findViewById(R.id.imageDelete).performClick();
        assertEquals(0, main.recyclerFavourite.getAdapter().getItemCount());
        assertEquals(0, new FavouriteDatabaseHelper(main).getFavouriteRecent().size());
    }

    @Test
    public void historyOnHomeReplaysAndDeletes() {
        ContentValues recent = new ContentValues();
        recent.put("id", "13");
        recent.put("title", "1");
        recent.put("url", "http://api.example/videos/tea-house-1.mp4");
        recent.put("tanggal", "2026.12.01.10:00:00");
        // A history row keyed 13, with title 1 and its video URL, is inserted before home opens.
        new RecentDatabaseHelper(RuntimeEnvironment.getApplication()).addFavouriteRecent("recentfavourite", recent, null, 13);
        MainActivity main = start(MainActivity.class);
        row(main.recyclerHistory, 0).performClick();
        Intent replay = next(main);
        // A history tap replays through the default player with the stored URL, not through the
        // player used from detail.
        assertEquals(ActivityPlayerDefault.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://api.example/videos/tea-house-1.mp4", replay.getStringExtra("url"));
        row(main.recyclerHistory, 0).findViewById(R.id.imageDelete).performClick();
        assertEquals(0, new RecentDatabaseHelper(main).getFavouriteRecent().size());
        // The row must leave both the database and the shown list.
        assertEquals(0, main.recyclerHistory.getAdapter().getItemCount());
    }

    @Test
    public void announcementOpensHomeLinkAndScheduleListsDayDateName() {
        MainActivity main = start(MainActivity.class);
        // The heading of announcement row 0 is its title.
        assertEquals("Server moved", text(row(main.recyclerAnnouncement, 0), R.id.textBesar));
        // Tapping the image of row 1 must open Constant.home_link in a viewer.
        row(main.recyclerAnnouncement, 1).findViewById(R.id.image).performClick();
        Intent link = next(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Constant.home_link, link.getDataString());

        View day = row(main.recyclerJadwal, 1);
        // Schedule row 1 shows day, date and anime name in three views, joined here with spaces so
        // one assertion checks all three.
        assertEquals("Kamis, 17 Desember, Dragon Courier",
                text(day, R.id.hari) + " " + text(day, R.id.tanggal) + " " + text(day, R.id.anime_name));
    }
}
