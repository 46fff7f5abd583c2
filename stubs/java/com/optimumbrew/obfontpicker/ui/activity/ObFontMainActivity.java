// Stand-in for the font picker's main screen of the maker's font picker library (com.optimumbrew.obfontpicker, not served).
package com.optimumbrew.obfontpicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.FontCatalog;
import unnamed.FontItem;
import unnamed.MultiTypeHolder;
import unnamed.ResponseWrapper;
import unnamed.SessionManager;

/**
 * Lists the font families that the content server offers (AppConfig.fontListUrl). Tapping one
 * downloads its font files into AppConfig.fontFolder, adds the family (with local paths) to the
 * saved font list, and answers request 1712 with result 31122018, "FONT_PATH" (the family's first
 * font) and "FONT_FAMILY_ID". Failures go to AppConfig.fontCallbacks.onReceiveError.
 * permissionView is the storage permission notice and inputView the search box, when the screen
 * has them; pendingAction is what waits for an ad.
 */
public class ObFontMainActivity extends AppCompatActivity {
    public static final String TAG = "ObFontMainActivity";
    public static final int RESULT_FONT_PICKED = 31122018;
    public View permissionView;
    public View inputView;
    public int pendingAction;
    public final ArrayList<FontCatalog> families = new ArrayList<>();
    public ListView listView;
    /** Position in families of the family whose download waits for the storage permission, or -1. */
    public int pendingRequest = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setId(View.generateViewId());
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> download(families.get(position)));
        new Thread(this::loadFamilies).start();
    }

    // Public, so the purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }

    /** Asks the server for the families; a 401 carries a fresh token in its cause and is retried once. */
    private void loadFamilies() {
        AppConfig config = AppConfig.getInstance();
        String url = config.fontListUrl;
        try {
            JsonObject body = new JsonObject();
            body.addProperty("sub_category_id", config.fontSubCatId);
            ResponseWrapper response = post(url, body.toString());
            if (response.getCode() != null && response.getCode() == 401 && response.getCause() != null && !response.getCause().isEmpty()) {
                SessionManager.getInstance().setSessionToken(response.getCause());
                response = post(url, body.toString());
            }
            if (response.getData() == null || response.getData().getFontFamily() == null) {
                throw new IllegalStateException("no font families: code " + response.getCode());
            }
            ArrayList<FontCatalog> loaded = response.getData().getFontFamily();
            runOnUiThread(() -> {
                families.clear();
                families.addAll(loaded);
                ArrayList<String> names = new ArrayList<>();
                for (FontCatalog family : families) {
                    names.add(family.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            });
        } catch (Throwable e) {
            reportError(e, url);
        }
    }

    private ResponseWrapper post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), ResponseWrapper.class);
        } finally {
            connection.disconnect();
        }
    }

    /** Once the permission is granted, downloads the family that was waiting for it (position in families). */
    public void continueAfterPermission(int request) {
        pendingRequest = -1;
        if (request >= 0 && request < families.size()) {
            download(families.get(request));
        }
    }

    /** Downloads every font of the family, saves the family and returns the first font. */
    private void download(FontCatalog family) {
        new Thread(() -> {
            String failing = null;
            try {
                File folder = new File(AppConfig.fontFolder);
                folder.mkdirs();
                for (FontItem font : family.getFontList()) {
                    failing = font.getFontUrl();
                    File file = new File(folder, font.getFontFile());
                    HttpURLConnection connection = (HttpURLConnection) new URL(font.getFontUrl()).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        in.transferTo(out);
                    } finally {
                        connection.disconnect();
                    }
                    font.setFontUrl(file.getAbsolutePath());
                }
                saveFamily(family);
                runOnUiThread(() -> {
                    Intent intent = new Intent();
                    intent.putExtra("FONT_PATH", family.getFontList().get(0).getFontUrl());
                    intent.putExtra("FONT_FAMILY_ID", family.getCatalogId() == null ? -1 : family.getCatalogId());
                    setResult(RESULT_FONT_PICKED, intent);
                    finish();
                });
            } catch (Throwable e) {
                reportError(e, failing);
            }
        }).start();
    }

    /** Adds the family to the font list JSON that the font panels read, replacing one of the same name. */
    private static void saveFamily(FontCatalog family) {
        MultiTypeHolder holder = MultiTypeHolder.getDefaultInstance();
        String saved = holder.getFontListJson();
        JsonObject root = saved == null || saved.isEmpty() ? new JsonObject() : JsonParser.parseString(saved).getAsJsonObject();
        if (!root.has("data") || !root.get("data").isJsonObject()) {
            root.add("data", new JsonObject());
        }
        JsonObject data = root.getAsJsonObject("data");
        JsonArray list = data.has("font_family") ? data.getAsJsonArray("font_family") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject entry = list.get(i).getAsJsonObject();
            if (!entry.has("name") || !entry.get("name").getAsString().equals(family.getName())) {
                kept.add(entry);
            }
        }
        kept.add(new Gson().toJsonTree(family));
        data.add("font_family", kept);
        holder.saveFontListJson(root.toString());
    }

    private void reportError(Throwable e, String url) {
        e.printStackTrace();
        runOnUiThread(() -> {
            if (AppConfig.getInstance().fontCallbacks != null) {
                AppConfig.getInstance().fontCallbacks.onReceiveError(0, String.valueOf(e.getMessage()), url);
            }
        });
    }
}
