/*
 * Stores business cards as rows of JSON text through a content provider, using the ContentResolver
 * taken from the Context given to the constructor. Writes put the caller's JSON string in the
 * json_data column and stamp created_time and updated_time with AppPrefs.dateFormat. Reads parse
 * json_data back into JsonListObj with one lazily built Gson, then copy the row's id onto the
 * object through setReEdit_Id. Pages hold ten rows, newest update first. insertJson, findById and
 * listPage print and swallow any Throwable, returning "-1", null or the rows read so far instead
 * of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.core.pojo.JsonListObj;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Data access for business cards stored through {@link BusinessCardContentProvider}.
 */
public final class BusinessCardRepository {

    /**
     * Built on first use by getGson; because the field is public, an instance assigned from
     * outside is used as is.
     */
    public Gson gson;
    public final ContentResolver resolver;

    public BusinessCardRepository(Context context) {
        this.resolver = context.getContentResolver();
        // Initialize gson to ensure it is ready for parsing data
        getGson();
    }

    /**
     * Returns the new row's id, read as the last path segment of the Uri that insert returns.
     * Returns "-1" when the resolver or URI is null or the insert throws; a null result Uri also
     * ends at "-1" through the caught NullPointerException.
     */
    public String insertJson(String document) {
        String output = String.valueOf(-1);
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && uri != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("json_data", document);
                // Each timestamp is formatted from its own Date; updateJson later changes only
                // updated_time, while replaceJson changes neither.
                values.put("created_time", AppPrefs.dateFormat.format(new Date()));
                values.put("updated_time", AppPrefs.dateFormat.format(new Date()));
                Uri resultUri = resolver.insert(uri, values);
                Objects.toString(resultUri);
                resultUri.getLastPathSegment();
                output = resultUri.getLastPathSegment();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    /**
     * The id is joined into the selection text instead of bound as an argument; an int cannot
     * carry SQL text, so id 7 gives "id = 7". Returns the row count the provider reports deleted,
     * and exceptions propagate to the caller.
     */
    public int deleteById(int id) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        String selection = "id = " + id;
        return this.resolver.delete(uri, selection, null);
    }

    /**
     * Returns the card for id, or null when no row matches, the resolver or URI is null, or
     * reading throws. The loop visits every matching row, so if several matched, the last one read
     * in updated_time DESC order would win.
     */
    public JsonListObj findById(int id) {
        JsonListObj listObj = null;
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            ContentResolver resolver = this.resolver;
            if (resolver != null && uri != null) {
                String selection = "id = ?";
                String[] selectionArgs = new String[]{String.valueOf(id)};
                cursor = resolver.query(uri, null, selection, selectionArgs,
                        "updated_time DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // getColumnIndex gives -1 for a missing column, and getString(-1) then
                            // throws; the catch below turns that into a null result.
                            int index = cursor.getColumnIndex("json_data");
                            String jsonString = cursor.getString(index);
                            // Gson returns null for a null or empty string, and the next line then
                            // throws NullPointerException, which is caught, so the method returns
                            // null.
                            listObj = getGson().fromJson(jsonString, JsonListObj.class);
                            listObj.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                        }
                        while (cursor.moveToNext());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a caught exception, so the cursor is never left
            // open by this method.
            if (cursor != null) {
                cursor.close();
            }
        }
        return listObj;
    }

    /**
     * Not synchronized: concurrent first calls may each build a Gson, and the last assignment is
     * the one kept.
     */
    public Gson getGson() {
        Gson result = this.gson;
        if (result == null) {
            // serializeSpecialFloatingPointValues lets NaN and Infinity be written out instead of
            // raising an error during serialization.
            GsonBuilder builder = new GsonBuilder().serializeSpecialFloatingPointValues();
            result = builder.create();
            this.gson = result;
        }
        return result;
    }

    /**
     * Returns up to ten cards, newest update first. The list is empty when the resolver, URI or
     * cursor is null or no rows exist; after an exception it holds only the rows parsed before it.
     */
    public ArrayList<JsonListObj> listPage(int currentPage) {
        ArrayList<JsonListObj> listData = new ArrayList<>();

        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && uri != null) {
            // query has no paging parameters, so LIMIT 10 and an OFFSET built from currentPage
            // travel inside the sort-order argument.
            String orderNSize = CommonUtils.concatIntAndString(currentPage, "updated_time DESC LIMIT 10 OFFSET ");
            Cursor cursor = resolver.query(uri, null, null, null, orderNSize);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                            // column; the catch below ends the page early with the rows gathered
                            // so far.
                            String jsonString = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "json_data"));
                            JsonListObj jsonListObj = this.getGson().fromJson(jsonString, JsonListObj.class);
                            // Rows whose JSON parses to null are skipped, so a page can hold fewer
                            // than ten cards even when ten rows were read.
                            if (jsonListObj != null) {
                                jsonListObj.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow(
                                        "id")));

                                ArrayList<JsonListObj> xlist = new ArrayList<>();
                                jsonString = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));

                                JsonListObj jsonListObj1 = this.getGson().fromJson(jsonString, JsonListObj.class);
                                if (jsonListObj1 != null) {
                                    xlist.add(jsonListObj1);
                                }

                                listData.add(jsonListObj);
                            }
                        }
                        while (cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Closes the cursor whether the loop finished or threw.
                    cursor.close();
                }
            }
        }

        return listData;
    }

    /**
     * Overwrites json_data and refreshes updated_time on rows matching id, then tells observers of
     * CONTENT_URI that data changed. Does nothing if the resolver or URI is null; exceptions from
     * update reach the caller.
     */
    public void updateJson(int id, String updatedJson) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && uri != null) {
            ContentValues values = new ContentValues();
            values.put("json_data", updatedJson);
            values.put("updated_time", AppPrefs.dateFormat.format(new Date()));
            String selection = "id =?";
            String[] selectionArgs = new String[]{String.valueOf(id)};
            resolver.update(uri, values, selection, selectionArgs);
            resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
        }
    }

    /**
     * Same as updateJson but leaves updated_time alone, so the card keeps its place in listPage's
     * newest-first order.
     */
    public void replaceJson(int id, String updatedJson) {
        Uri uri = BusinessCardContentProvider.CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && uri != null) {
            ContentValues values = new ContentValues();
            values.put("json_data", updatedJson);
            String selection = "id =?";
            String[] selectionArgs = new String[]{String.valueOf(id)};
            resolver.update(uri, values, selection, selectionArgs);
            resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
        }
    }
}
