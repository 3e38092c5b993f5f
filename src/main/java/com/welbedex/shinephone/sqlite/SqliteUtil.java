/*
 * Keeps one SQLiteOpenHelper for the database shinephone.db, opened on ShineApplication.context
 * and rebuilt if that context object changes; every public method gets a writable handle through
 * db(). Logins go in table login, keyed by name and stamped with the time of the call, so logging
 * in again replaces the account's row and moves it to the front of the time-ordered queries. The
 * plant, url and time values share the key-value table setting through put, where a repeated key
 * replaces the old value.
 */
package com.welbedex.shinephone.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welbedex.shinephone.activity.ShineApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's SQLite store: the accounts that logged in (newest last login first), the current plant,
 * server and time, and the push messages received.
 */
public class SqliteUtil {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /**
     * Synchronized so two threads cannot both build a helper; the context is compared by identity,
     * so a replaced application context closes the old helper and opens a new one.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null || helperContext != ShineApplication.context) {
            if (helper != null) {
                helper.close();
            }
            helperContext = ShineApplication.context;
            helper = new SQLiteOpenHelper(helperContext, "shinephone.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE login (name TEXT PRIMARY KEY, pwd TEXT, time INTEGER)");
                    db.execSQL("CREATE TABLE setting (key TEXT PRIMARY KEY, value TEXT)");
                    db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Records a login; it becomes the last one. */
    public static void login(String name, String pwd) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pwd", pwd);
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE on the name key: logging in again with the same name overwrites the
        // password and refreshes the time instead of failing.
        db().insertWithOnConflict("login", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The last login: "name" and "pwd", or an empty map. */
    public static Map<String, Object> inquirylogin() {
        Map<String, Object> map = new HashMap<>();
        // Orders by time descending with a limit of 1, so only the newest row is read;
        // try-with-resources closes the cursor.
        try (Cursor cursor = db().query("login", null, null, null, null, null, "time DESC", "1")) {
            if (cursor.moveToFirst()) {
                map.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
                map.put("pwd", cursor.getString(cursor.getColumnIndexOrThrow("pwd")));
            }
        }
        return map;
    }

    /** Every account that logged in: name to password, newest first. */
    public static Map<String, Object> inquiryloginAll() {
        // LinkedHashMap keeps the query's newest-first order on iteration; names are the table's
        // primary key, so no entry overwrites another.
        Map<String, Object> map = new LinkedHashMap<>();
        try (Cursor cursor = db().query("login", null, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("pwd")));
            }
        }
        return map;
    }

    public static void plant(String plantId) {
        put("plant", plantId);
    }

    public static void url(String url) {
        put("url", url);
    }

    public static String inquiryurl() {
        try (Cursor cursor = db().query("setting", new String[]{"value"}, "key = ?", new String[]{"url"}, null, null, null)) {
            // Returns an empty string, not null, when no url was ever stored.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    public static void time(String time) {
        put("time", time);
    }

    public static void delectmessages() {
        // With a null where clause, every row in messages is deleted.
        db().delete("messages", null, null);
    }

    private static void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // A second put with the same key replaces the row: url("a") then url("b") leaves one row
        // whose value is b.
        db().insertWithOnConflict("setting", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
