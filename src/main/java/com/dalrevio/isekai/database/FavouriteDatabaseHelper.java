/*
 * Stores favourite entries in one SQLite table in a database file under the external storage
 * directory, and turns its rows into ModelFavourite objects. addFavouriteRecent first asks the
 * private getID whether categoryId is already stored. If it is not, the values are inserted; if it
 * is, the rows with that id are updated. getFavouriteRecent reads every row back, sorted by the
 * KEY_TANGGAL text in descending order, and removeFavouriteByIdRecent deletes by id. At schema
 * version 1, an upgrade discards every stored row.
 */
package com.dalrevio.isekai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalrevio.isekai.model.ModelFavourite;

import java.util.ArrayList;

public class FavouriteDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "favouritevideo.db";
    public static final String TABLE_FAVOURITE_NAME = "favouritevideo";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_STATUS = "status";
    public static final String KEY_GEN_LIST = "genre";
    public static final String KEY_TANGGAL = "tanggal";
    public static final String KEY_DESCRIPTION = "description";

    private Context context;

    public FavouriteDatabaseHelper(Context context) {
        // An absolute path is passed instead of a bare name, so SQLiteOpenHelper opens the file in
        // the Android/data/database folder on external storage rather than in the app's own
        // database directory. The helpers in this package share that folder, each with a different
        // file name.
        super(context, Environment.getExternalStorageDirectory() + "/Android/data/database/" + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The id column has no primary key or unique constraint, so one row per id holds only
        // while writes go through addFavouriteRecent. KEY_TANGGAL is TEXT, so the sort in
        // getFavouriteRecent compares strings character by character, and it is chronological only
        // for zero-padded, most-significant-first values.
        database.execSQL("CREATE TABLE " + TABLE_FAVOURITE_NAME +
                "(" +
                KEY_ID + " INTEGER," +
                KEY_NAME + " TEXT," +
                KEY_IMAGE + " TEXT," +
                KEY_STATUS + " TEXT," +
                KEY_GEN_LIST + " TEXT," +
                KEY_TANGGAL + " TEXT," +
                KEY_DESCRIPTION + " TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops the table with all saved favourites and recreates it empty. While DATABASE_VERSION
        // stays 1, this path never runs.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        onCreate(database);
    }

    public void removeFavouriteByIdRecent(String setId) {
        SQLiteDatabase objSqlDatabase = this.getWritableDatabase();
        // setId is bound as a parameter. Every row with that id is deleted, which can be more than
        // one because id is not unique. Closing the handle afterwards means the next call reopens
        // it through getWritableDatabase.
        objSqlDatabase.execSQL("DELETE FROM " + TABLE_FAVOURITE_NAME + "  WHERE " + KEY_ID + " = ?", new Object[]{setId});
        objSqlDatabase.close();
    }

    /**
     * Returns the id if a row with it exists, otherwise -1.
     */
    private int getID(int id) {
        // The int is concatenated straight into the SQL text. A stored row whose id is -1 would
        // return the same value as no row at all.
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

    public void addFavouriteRecent(String tableName, ContentValues contentValues, String nullColumnHack, int categoryId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Upsert keyed by categoryId. For example, saving id 42 twice leaves one row, and its
        // columns hold the second call's contentValues. update only changes the columns present in
        // contentValues. tableName is used for the write, but getID always checks
        // TABLE_FAVOURITE_NAME, so both refer to the same table only when tableName is that
        // constant. nullColumnHack matters only when contentValues is empty.
        if (getID(categoryId) == -1) {
            db.insert(tableName, nullColumnHack, contentValues);
        } else {
            db.update(tableName, contentValues, KEY_ID + "=?", new String[]{Integer.toString(categoryId)});
        }
    }

    public ArrayList<ModelFavourite> getFavouriteRecent() {
        ArrayList<ModelFavourite> favouriteList = new ArrayList<>();
        SQLiteDatabase objSqLiteDatabase = this.getWritableDatabase();
        // In SQLite's descending order, rows with a null KEY_TANGGAL come last.
        Cursor objCursor = objSqLiteDatabase.rawQuery("SELECT *  FROM " + TABLE_FAVOURITE_NAME + " ORDER BY " + KEY_TANGGAL + " DESC", null);
        if (objCursor.moveToFirst()) {
            do {
                ModelFavourite obj = new ModelFavourite();
                // Every column is read as a string, so the INTEGER id comes back as its decimal
                // text. KEY_TANGGAL is used only for sorting and is not copied into the model.
                obj.setCategoryId(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_ID)));
                obj.setCategoryName(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_NAME)));
                obj.setCategoryImageUrl(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_IMAGE)));
                obj.setGenreName(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_GEN_LIST)));
                obj.setAnimeStatus(objCursor.getString(objCursor.getColumnIndex(KEY_STATUS)));
                obj.setDescription(objCursor.getString(objCursor.getColumnIndex(KEY_DESCRIPTION)));
                favouriteList.add(obj);
            }while (objCursor.moveToNext());
        }
        // Both cursor and database are closed before returning, so the list holds plain strings
        // that stay valid after the connection is gone.
        objCursor.close();
        objSqLiteDatabase.close();
        return favouriteList;
    }
}
