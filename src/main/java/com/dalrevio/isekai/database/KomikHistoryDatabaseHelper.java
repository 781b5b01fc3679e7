/*
 * Records entries in an SQLite table of its own on external storage and returns them as
 * ModelKomikHistory objects. Writes go through addFavouriteRecent, which uses the private getID to
 * insert new values or update existing rows for the given mangaId. getFavouriteByIdRecent tests
 * for an id and removeFavouriteByIdRecent deletes by id. getFavouriteRecent lists all rows sorted
 * by the KEY_TANGGAL text descending, so the largest string comes first. Schema version 1 has no
 * migration; an upgrade discards all rows.
 */
package com.dalrevio.isekai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dalrevio.isekai.model.ModelKomikHistory;

import java.util.ArrayList;

public class KomikHistoryDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "historykomik.db";
    public static final String TABLE_FAVOURITE_NAME = "historykomik";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_GENRE = "genre";
    public static final String KEY_TANGGAL = "tanggal";

    private Context context;

    public KomikHistoryDatabaseHelper(Context context) {
        // An absolute path is passed, so the database file lives in the external
        // Android/data/database folder alongside the other helpers' files.
        super(context, Environment.getExternalStorageDirectory() + "/Android/data/database/" + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Unlike KomikDatabaseHelper's table, this one has no description column. id is not
        // unique, and KEY_TANGGAL is TEXT, so the sort compares it as text.
        database.execSQL("CREATE TABLE " + TABLE_FAVOURITE_NAME +
                "(" +
                KEY_ID + " INTEGER," +
                KEY_NAME + " TEXT," +
                KEY_IMAGE + " TEXT," +
                KEY_GENRE + " TEXT," +
                KEY_TANGGAL + " TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops the table and all stored history, then recreates the version-1 layout.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        onCreate(database);
    }

    public boolean getFavouriteByIdRecent(String setId) {
        SQLiteDatabase objSqLiteDatabase = this.getWritableDatabase();
        // Binds setId and selects just the id. The result is true when at least one row matches.
        Cursor cursor = objSqLiteDatabase.rawQuery("SELECT " + KEY_ID + " FROM " + TABLE_FAVOURITE_NAME + " WHERE " + KEY_ID + "=? ", new String[]{setId});
        boolean result = cursor.moveToFirst();
        cursor.close();
        // The database is closed after each lookup. The next method call reopens it through
        // getWritableDatabase.
        objSqLiteDatabase.close();
        return result;
    }

    public void removeFavouriteByIdRecent(String setId) {
        SQLiteDatabase objSqlDatabase = this.getWritableDatabase();
        // Removes all rows with that id, which can be several because the column has no unique
        // constraint.
        objSqlDatabase.execSQL("DELETE FROM " + TABLE_FAVOURITE_NAME + "  WHERE " + KEY_ID + " = ?", new Object[]{setId});
        objSqlDatabase.close();
    }

    /**
     * Returns the id if a row with it exists, otherwise -1.
     */
    private int getID(int id) {
        // The integer id is concatenated into the query text rather than bound as an argument.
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

    public void addFavouriteRecent(String tableName, ContentValues contentValues, String nullColumnHack, int mangaId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Acts as an upsert on mangaId. A first call inserts a row, and later calls with the same
        // id overwrite the columns present in contentValues on every matching row. The existence
        // check always targets TABLE_FAVOURITE_NAME, whatever tableName is passed.
        if (getID(mangaId) == -1) {
            db.insert(tableName, nullColumnHack, contentValues);
        } else {
            db.update(tableName, contentValues, KEY_ID + "=?", new String[]{Integer.toString(mangaId)});
        }
    }

    public ArrayList<ModelKomikHistory> getFavouriteRecent() {
        ArrayList<ModelKomikHistory> historyList = new ArrayList<>();
        SQLiteDatabase objSqLiteDatabase = this.getWritableDatabase();
        // In descending order, SQLite places rows with a null KEY_TANGGAL last.
        Cursor objCursor = objSqLiteDatabase.rawQuery("SELECT *  FROM " + TABLE_FAVOURITE_NAME + " ORDER BY " + KEY_TANGGAL + " DESC", null);
        if (objCursor.moveToFirst()) {
            do {
                ModelKomikHistory obj = new ModelKomikHistory();
                // Each value is read as a string, including the INTEGER id. KEY_TANGGAL is used
                // only for ordering and is not copied into ModelKomikHistory.
                obj.setMangaId(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_ID)));
                obj.setMangaName(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_NAME)));
                obj.setMangaImage(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_IMAGE)));
                obj.setMangaGenre(objCursor.getString(objCursor.getColumnIndexOrThrow(KEY_GENRE)));
                historyList.add(obj);
            }while (objCursor.moveToNext());
        }
        // Both cursor and database are closed before the list is returned, so the list holds plain
        // strings.
        objCursor.close();
        objSqLiteDatabase.close();
        return historyList;
    }
}
