/*
 * Saves entries with a title, image, url and description in an SQLite file on external storage and
 * returns them as ModelHistory objects. addFavouriteRecent checks the id through the private
 * getID, then either inserts the values or updates the rows that already carry that id.
 * getFavouriteByIdRecent tests whether an id is present and removeFavouriteByIdRecent deletes by
 * id. getFavouriteRecent lists every row, sorted by the KEY_TANGGAL text descending. At version 1,
 * an upgrade drops all rows and recreates the table.
 */
package com.dalrevio.isekai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalrevio.isekai.model.ModelHistory;

import java.util.ArrayList;

public class RecentDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "recentfavourite.db";
    public static final String TABLE_FAVOURITE_NAME = "recentfavourite";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_URL = "url";
    public static final String KEY_TANGGAL = "tanggal";
    public static final String KEY_DESCRIPTION = "description";

    private Context context;

    public RecentDatabaseHelper(Context context) {
        // The absolute path puts the file in the external Android/data/database folder rather than
        // the app's own database directory.
        super(context, Environment.getExternalStorageDirectory() + "/Android/data/database/" + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // id has no primary key or unique constraint. KEY_TANGGAL is TEXT, so ordering compares
        // strings and is chronological only for zero-padded, most-significant-first values.
        database.execSQL("CREATE TABLE " + TABLE_FAVOURITE_NAME +
                "(" +
                KEY_ID + " INTEGER," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE + " TEXT," +
                KEY_URL + " TEXT," +
                KEY_TANGGAL + " TEXT," +
                KEY_DESCRIPTION + " TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading discards every stored entry and rebuilds the table. This does not run while
        // DATABASE_VERSION stays 1.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        onCreate(database);
    }

    public boolean getFavouriteByIdRecent(String setId) {
        SQLiteDatabase objSqLiteDatabase = this.getWritableDatabase();
        // Selects only the id, because only whether a row exists matters. moveToFirst gives true
        // when one or more rows match.
        Cursor cursor = objSqLiteDatabase.rawQuery("SELECT " + KEY_ID + " FROM " + TABLE_FAVOURITE_NAME + " WHERE " + KEY_ID + "=? ", new String[]{setId});
        boolean result = cursor.moveToFirst();
        cursor.close();
        objSqLiteDatabase.close();
        return result;
    }

    public void removeFavouriteByIdRecent(String setId) {
        SQLiteDatabase objSqlDatabase = this.getWritableDatabase();
        // Deletes every row with setId, then closes the handle. Later calls reopen it through
        // getWritableDatabase.
        objSqlDatabase.execSQL("DELETE FROM " + TABLE_FAVOURITE_NAME + "  WHERE " + KEY_ID + " = ?", new Object[]{setId});
        objSqlDatabase.close();
    }

    /**
     * Returns the stored id when a row with it exists, otherwise -1. The int is concatenated into
     * the SQL, and a stored id of -1 reads the same as no row.
     */
    private int getID(int id) {
        String selectQuery = "SELECT *  FROM " + TABLE_FAVOURITE_NAME + " WHERE " + KEY_ID + "=" + id;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(KEY_ID));
            }
            return -1;
        } finally {
            c.close();
        }
    }

    public void addFavouriteRecent(String tableName, ContentValues contentValues, String nullColumnHack, int videoId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Upsert on videoId. Saving id 5 twice leaves one row, whose columns listed in
        // contentValues hold the second call's values. The check always reads
        // TABLE_FAVOURITE_NAME, while the write uses tableName.
        if (getID(videoId) == -1) {
            db.insert(tableName, nullColumnHack, contentValues);
        } else {
            db.update(tableName, contentValues, KEY_ID + "=?", new String[]{Integer.toString(videoId)});
        }
    }

    public ArrayList<ModelHistory> getFavouriteRecent() {
        ArrayList<ModelHistory> historyList = new ArrayList<>();
        SQLiteDatabase objSqLiteDatabase = this.getWritableDatabase();
        // SQLite puts rows with a null KEY_TANGGAL last in descending order.
        Cursor objCursor = objSqLiteDatabase.rawQuery("SELECT *  FROM " + TABLE_FAVOURITE_NAME + " ORDER BY " + KEY_TANGGAL + " DESC", null);
        if (objCursor.moveToFirst()) {
            do {
                ModelHistory obj = new ModelHistory();
                // The id is returned as its decimal text. KEY_TANGGAL only drives the sort and is
                // not copied into ModelHistory.
                obj.setVideoID(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_ID)));
                obj.setVideoTitle(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_TITLE)));
                obj.setVideoUrl(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_URL)));
                obj.setVideoImage(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_IMAGE)));
                obj.setVideoDesc(objCursor.getString(objCursor.getColumnIndex(KEY_DESCRIPTION)));
                historyList.add(obj);
            }while (objCursor.moveToNext());
        }
        // Closing both before returning leaves the list independent of the database.
        objCursor.close();
        objSqLiteDatabase.close();
        return historyList;
    }
}
