/*
 * Exposes two SQLite tables through content URIs. Each call matches the URI to a table and, for
 * URIs ending in a numeric id, narrows the caller's selection to that one row. The helper is built
 * in onCreate and opens the database on first use by query, insert, update or delete. A successful
 * insert and every update or delete notify observers of the URI they were given. Query registers
 * its cursor on that URI, so those notifications reach it.
 */
package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the saved designs (re_edit: id, json_data, created_time, updated_time) and the
 * recommended apps (advertise) in the app's database.
 */
public class BusinessCardContentProvider extends ContentProvider {
    /**
     * Both public URIs are built on this authority, and the matcher below registers its paths
     * under the same string, so all three must change together.
     */
    public static final String AUTHORITY = "com.onestory.storymaker.businesscard";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/re_edit");
    public static final Uri ADVERTISE_URI = Uri.parse("content://" + AUTHORITY + "/advertise");
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Codes 1 and 2 match a whole table, and 3 and 4 match one row by its numeric id. table,
        // where and whereArgs all switch on these codes, so a new pattern needs a case in each of
        // them.
        MATCHER.addURI(AUTHORITY, "re_edit", 1);
        MATCHER.addURI(AUTHORITY, "re_edit/#", 3);
        MATCHER.addURI(AUTHORITY, "advertise", 2);
        MATCHER.addURI(AUTHORITY, "advertise/#", 4);
    }

    private SQLiteOpenHelper helper;

    /**
     * Maps a matched URI to its table name. An unmatched URI throws IllegalArgumentException, so
     * query, getType, insert, delete and update all reject it.
     */
    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case 1: case 3: return "re_edit";
            case 2: case 4: return "advertise";
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * For a row URI, puts a test on the table's key column in front of the caller's selection,
     * joined by AND. For example, re_edit/5 with selection "json_data IS NOT NULL" gives "(id = ?)
     * AND (json_data IS NOT NULL)", and a null selection gives just "id = ?". Table URIs keep the
     * caller's selection unchanged.
     */
    private static String where(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match != 3 && match != 4) {
            return selection;
        }
        return DatabaseUtils.concatenateWhere((match == 3 ? "id" : "adv_id") + " = ?", selection);
    }

    /**
     * Builds the bound values in the same order as where: the row id comes first, filling the
     * leading ? that where adds, then the caller's own arguments.
     */
    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != 3 && match != 4) {
            return selectionArgs;
        }
        // The # pattern only matches digits, so parseId always finds a number in the last segment
        // here.
        String[] idArg = {String.valueOf(ContentUris.parseId(uri))};
        return selectionArgs == null ? idArg : DatabaseUtils.appendSelectionArgs(idArg, selectionArgs);
    }

    @Override
    public boolean onCreate() {
        // onCreate of the helper runs only when the database file does not yet exist. The file
        // itself is opened on the first getReadableDatabase or getWritableDatabase call, not here.
        helper = new SQLiteOpenHelper(getContext(), "business_card.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from handing out the id of a deleted re_edit row
                // again.
                db.execSQL("CREATE TABLE re_edit (id INTEGER PRIMARY KEY AUTOINCREMENT, json_data TEXT,"
                        + " created_time TEXT, updated_time TEXT)");
                // adv_id is a plain integer key: a row keeps the id its insert values carry, or
                // takes the next rowid when none is given. Both cache flags start at 0.
                db.execSQL("CREATE TABLE advertise (adv_id INTEGER PRIMARY KEY, adv_name TEXT,"
                        + " adv_description TEXT, play_url TEXT, banner_image TEXT, logo_image TEXT,"
                        + " is_banner_cache INTEGER DEFAULT 0, is_logo_cache INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping and having are always null. For row URIs, the key test from where and its id
        // from whereArgs are merged into the caller's selection here.
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Registers the cursor on the requested URI, so the notifyChange calls made by the write
        // methods can tell it the data changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every matched URI, row or table, reports the directory MIME type built from the table
        // name, for example vnd.android.cursor.dir/re_edit.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure instead of throwing. The check below turns
        // that into a null result with no notification.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // The returned URI is the given URI plus the new id; for example, re_edit with id 7 gives
        // re_edit/7.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Row URIs limit the delete to that key. A table URI with a null selection deletes every
        // row of the table.
        int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed. As in delete, the URI's id, if any, is ANDed with
        // the caller's selection.
        int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    /**
     * getContext returns null while the provider is not attached, so in that case the notification
     * is skipped instead of throwing.
     */
    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
