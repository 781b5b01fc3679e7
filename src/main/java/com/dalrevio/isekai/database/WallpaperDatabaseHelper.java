/*
 * Keeps favourite wallpapers as pairs of a category name and an image URL in an SQLite file on
 * external storage. AddtoFavorite inserts a row and lets SQLite assign the id. getAllData returns
 * all rows in id order, getFavRow returns the rows matching one URL, and RemoveFav deletes by URL.
 * The nested DatabaseManager enum is a single shared holder that opens one writable connection in
 * init and releases it in closeDatabase, with a flag recording which state it is in.
 */
package com.dalrevio.isekai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalrevio.isekai.model.ItemWallpaperFavourite;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tbl_favorite_wallpaper.db";
    private static final String TABLE_NAME = "tbl_favorite_wallpaper";
    private static final String KEY_ID = "id";
    private static final String KEY_IMAGE_CATNAME = "imagecatname";
    private static final String KEY_IMAGE_URL = "imageurl";
    private static final int DATABASE_VERSION = 1;
    private Context context;

    public WallpaperDatabaseHelper(Context context) {
        // The absolute path makes SQLiteOpenHelper use the file in the external
        // Android/data/database folder.
        super(context, Environment.getExternalStorageDirectory() + "/Android/data/database/" + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is INTEGER PRIMARY KEY, it aliases the rowid and is filled automatically when
        // a row is inserted without it. Nothing is unique on imageurl.
        String CREATE_TABLE_FAV = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_IMAGE_CATNAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_FAV);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes every saved wallpaper and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void AddtoFavorite(ItemWallpaperFavourite item_fav) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE_CATNAME, item_fav.getImageCat());
        values.put(KEY_IMAGE_URL, item_fav.getImageUrl());
        // No id is put into the values, so SQLite assigns one. There is no check for an existing
        // URL, so adding the same image twice stores two rows.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public List<ItemWallpaperFavourite> getAllData() {
        List<ItemWallpaperFavourite> dataList = new ArrayList<>();
        // New rowids are normally one more than the largest existing id, so ascending id roughly
        // follows insertion order.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY id ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ItemWallpaperFavourite data = new ItemWallpaperFavourite();
                // Columns are read by position, so 0, 1 and 2 must stay in the CREATE TABLE order
                // of id, category and URL. The id is never null, being the primary key, so
                // parseInt receives digits.
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setImageCat(cursor.getString(1));
                data.setImageUrl(cursor.getString(2));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    public List<ItemWallpaperFavourite> getFavRow(String imgurl) {
        List<ItemWallpaperFavourite> dataList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_IMAGE_URL + "=?";
        SQLiteDatabase db = this.getWritableDatabase();

        // String.valueOf on a null imgurl yields the text "null", so a null URL is matched
        // literally rather than failing. An empty result list means the URL is not saved.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(imgurl)});
        if (cursor.moveToFirst()) {
            do {
                ItemWallpaperFavourite data = new ItemWallpaperFavourite();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setImageCat(cursor.getString(1));
                data.setImageUrl(cursor.getString(2));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    public void RemoveFav(ItemWallpaperFavourite item_fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with that URL, which removes duplicates left by repeated AddtoFavorite
        // calls.
        db.delete(TABLE_NAME, KEY_IMAGE_URL + " = ?",
                new String[]{String.valueOf(item_fav.getImageUrl())});
        db.close();
    }

    public enum DatabaseManager {
        INSTANCE;
        WallpaperDatabaseHelper dbHelper;
        private SQLiteDatabase db;
        /**
         * The flag starts true, so the first init opens a connection.
         */
        private boolean isDbClosed = true;

        public void init(Context pContext) {
            // Each call replaces dbHelper, but db is opened only while the flag says closed. A
            // second init while open keeps the earlier db handle and pairs it with a new helper.
            dbHelper = new WallpaperDatabaseHelper(pContext);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        public void closeDatabase() {
            // Does nothing if the database is already closed or was never opened. After closing,
            // the flag lets a later init open a fresh connection.
            if (!isDbClosed && db != null) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }
    }
}
