/*
 * Tests the app's SQLite helpers under Robolectric, each test building its own helpers on the
 * application context. Rows go in as ContentValues holding an id, a name column and a tanggal date
 * stamp, with the same id also passed to addFavouriteRecent. The video favourite, watch history,
 * manga favourite and manga history tables are checked for two rules: a second add with an
 * existing id replaces that row, and each list is ordered by its stamp. The wallpaper test runs
 * add, list, find by URL and remove between opening and closing the shared DatabaseManager.
 */
package com.dalrevio.isekai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.dalrevio.isekai.database.FavouriteDatabaseHelper;
import com.dalrevio.isekai.database.KomikDatabaseHelper;
import com.dalrevio.isekai.database.KomikHistoryDatabaseHelper;
import com.dalrevio.isekai.database.RecentDatabaseHelper;
import com.dalrevio.isekai.database.WallpaperDatabaseHelper;
import com.dalrevio.isekai.model.ItemWallpaperFavourite;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends Harness {
    /**
     * The exact size assertions below rely on each test starting with empty tables.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * The name column is "title" for the video tables and "name" for the manga tables, so one
     * helper serves all four. Stamps use a fixed-width "yyyy.MM.dd.HH:mm:ss" form, so a later day
     * gives a later stamp.
     */
    static ContentValues row(int id, String nameColumn, String name, String tanggal) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put(nameColumn, name);
        values.put("tanggal", tanggal);
        return values;
    }

    /**
     * Leaves the id unset; the test expects the database to assign ids 1 and 2 in insertion order.
     */
    static ItemWallpaperFavourite wallpaper(String category, String url) {
        ItemWallpaperFavourite item = new ItemWallpaperFavourite();
        item.setImageCat(category);
        item.setImageUrl(url);
        return item;
    }

    @Test
    public void wallpaperFavouritesAddListFindAndRemove() {
        // The singleton is opened before the helper is used and closed at the end, and its open or
        // closed state is asserted both times.
        WallpaperDatabaseHelper.DatabaseManager.INSTANCE.init(context);
        assertFalse(WallpaperDatabaseHelper.DatabaseManager.INSTANCE.isDatabaseClosed());
        WallpaperDatabaseHelper wallpapers = new WallpaperDatabaseHelper(context);
        wallpapers.AddtoFavorite(wallpaper("Sky", "http://api.example/w/sky.png"));
        wallpapers.AddtoFavorite(wallpaper("Sea", "http://api.example/w/sea.png"));
        List<ItemWallpaperFavourite> all = wallpapers.getAllData();
        assertEquals(2, all.size());
        // getAllData lists these rows in insertion order: the first add ("Sky") has id 1 and the
        // second ("Sea") sits at index 1.
        assertEquals(1, all.get(0).getId());
        assertEquals("Sea", all.get(1).getImageCat());
        assertEquals(2, wallpapers.getFavRow("http://api.example/w/sea.png").get(0).getId());
        // The item carries only the URL, with a null category, so removal must match on the URL
        // alone.
        wallpapers.RemoveFav(wallpaper(null, "http://api.example/w/sky.png"));
        assertEquals(0, wallpapers.getFavRow("http://api.example/w/sky.png").size());
        assertEquals(1, wallpapers.getAllData().size());
        WallpaperDatabaseHelper.DatabaseManager.INSTANCE.closeDatabase();
        assertTrue(WallpaperDatabaseHelper.DatabaseManager.INSTANCE.isDatabaseClosed());
    }

    @Test
    public void aSecondAddWithTheSameIdUpdatesTheRow() {
        FavouriteDatabaseHelper favourites = new FavouriteDatabaseHelper(context);
        // Both adds use id 4 with different names and stamps. A single row holding "New"
        // afterwards shows that the second add updated the existing row instead of inserting a
        // duplicate.
        favourites.addFavouriteRecent("favouritevideo", row(4, "title", "Old", "2026.01.01.00:00:00"), null, 4);
        favourites.addFavouriteRecent("favouritevideo", row(4, "title", "New", "2026.01.02.00:00:00"), null, 4);
        assertEquals(1, favourites.getFavouriteRecent().size());
        // In this table the "title" column is read back through getCategoryName.
        assertEquals("New", favourites.getFavouriteRecent().get(0).getCategoryName());

        RecentDatabaseHelper recent = new RecentDatabaseHelper(context);
        recent.addFavouriteRecent("recentfavourite", row(4, "title", "Old", "2026.01.01.00:00:00"), null, 4);
        recent.addFavouriteRecent("recentfavourite", row(4, "title", "New", "2026.01.02.00:00:00"), null, 4);
        assertEquals(1, recent.getFavouriteRecent().size());
        assertEquals("New", recent.getFavouriteRecent().get(0).getVideoTitle());

        KomikDatabaseHelper komik = new KomikDatabaseHelper(context);
        komik.addFavouriteRecent("recentkomik", row(4, "name", "Old", "2026.01.01.00:00:00"), null, 4);
        komik.addFavouriteRecent("recentkomik", row(4, "name", "New", "2026.01.02.00:00:00"), null, 4);
        assertEquals(1, komik.getFavouriteRecent().size());
        // The id lookup takes the id as a string, so "4" finds the row added with int id 4.
        assertTrue(komik.getFavouriteByIdRecent("4"));

        KomikHistoryDatabaseHelper history = new KomikHistoryDatabaseHelper(context);
        history.addFavouriteRecent("historykomik", row(4, "name", "Old", "2026.01.01.00:00:00"), null, 4);
        history.addFavouriteRecent("historykomik", row(4, "name", "New", "2026.01.02.00:00:00"), null, 4);
        assertEquals(1, history.getFavouriteRecent().size());
        assertEquals("New", history.getFavouriteRecent().get(0).getMangaName());
    }

    @Test
    public void listsAreOrderedByTheirDateStamp() {
        // Video favourites, watch history and manga history list the newest first; manga favourites the oldest.
        FavouriteDatabaseHelper favourites = new FavouriteDatabaseHelper(context);
        RecentDatabaseHelper recent = new RecentDatabaseHelper(context);
        KomikDatabaseHelper komik = new KomikDatabaseHelper(context);
        KomikHistoryDatabaseHelper history = new KomikHistoryDatabaseHelper(context);
        for (int id = 1; id <= 2; id++) {
            // Gives id 1 the stamp "2026.01.01.00:00:00" and id 2 "2026.02.01.00:00:00", so T2 is
            // always the newer row.
            String tanggal = "2026.0" + id + ".01.00:00:00";
            favourites.addFavouriteRecent("favouritevideo", row(id, "title", "T" + id, tanggal), null, id);
            recent.addFavouriteRecent("recentfavourite", row(id, "title", "T" + id, tanggal), null, id);
            komik.addFavouriteRecent("recentkomik", row(id, "name", "T" + id, tanggal), null, id);
            history.addFavouriteRecent("historykomik", row(id, "name", "T" + id, tanggal), null, id);
        }
        assertEquals("T2", favourites.getFavouriteRecent().get(0).getCategoryName());
        assertEquals("T2", recent.getFavouriteRecent().get(0).getVideoTitle());
        assertEquals("T1", komik.getFavouriteRecent().get(0).getMangaName());
        assertEquals("T2", history.getFavouriteRecent().get(0).getMangaName());
    }
}
