// Stand-in for the maker's audio-picker library main screen: lists the music the content server offers and hands the picked track back, downloaded.
package com.optimumbrew.audiopicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiConstants;
import unnamed.AudioPickerConfig;
import unnamed.MusicItem;
import unnamed.MusicResponse;

/**
 * The list is the file stock_audio.json under the server's resource folder, in the shape of
 * MusicResponse ({"data":{"result":[{"title":..,"audio_file":..,"duration":..}]}}). A tapped track
 * is downloaded into the cache folder "audio" and answered as RESULT_OK with "audio_path",
 * "audio_title" and "audio_duration".
 */
public class ObAudioPickerMainActivity extends ObBaseAudioActivity {
    public TextView messageView;
    public ListView listView;
    public final List<MusicItem> items = new ArrayList<>();
    public ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(this);
        listView = new ListView(this);
        content.addView(messageView);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        messageView.setOnClickListener(v -> loadList());
        listView.setOnItemClickListener((parent, view, position, id) -> pick(items.get(position)));
        loadList();
    }

    public static String resourceBase() {
        String base = AudioPickerConfig.getInstance().baseUrl;
        if (base == null || base.isEmpty()) {
            base = ApiConstants.BASE_URL;
        }
        return (base.endsWith("/") ? base : base + "/") + "resource/";
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    public void loadList() {
        showMessage("Loading...");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(resourceBase() + "stock_audio.json").openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("audio list answered " + connection.getResponseCode());
                    }
                    copy(connection.getInputStream(), body);
                } finally {
                    connection.disconnect();
                }
                MusicResponse response = new Gson().fromJson(body.toString("UTF-8"), MusicResponse.class);
                List<MusicItem> found = response != null && response.getResponse() != null
                        ? response.getResponse().getMusicArrayList() : new ArrayList<>();
                runOnUiThread(() -> showList(found));
            } catch (Exception e) {
                runOnUiThread(() -> showMessage("We are unable to connect with server. Tap to retry!"));
            }
        });
    }

    public void showList(List<MusicItem> found) {
        if (isFinishing()) {
            return;
        }
        items.clear();
        items.addAll(found);
        showMessage(items.isEmpty() ? "No music found." : "");
        List<String> titles = new ArrayList<>();
        for (MusicItem item : items) {
            titles.add(item.getTitle());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    public void pick(MusicItem item) {
        String file = item.getAudioFile();
        if (file == null || file.isEmpty()) {
            showMessage("This track has no audio file.");
            return;
        }
        String url = file.contains("://") ? file : resourceBase() + file;
        showMessage("Downloading...");
        executor.execute(() -> {
            try {
                File folder = new File(getCacheDir(), "audio");
                folder.mkdirs();
                File target = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("audio download answered " + connection.getResponseCode());
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(connection.getInputStream(), out);
                    }
                } finally {
                    connection.disconnect();
                }
                runOnUiThread(() -> {
                    Intent data = new Intent();
                    data.putExtra("audio_path", target.getAbsolutePath());
                    data.putExtra("audio_title", item.getTitle());
                    data.putExtra("audio_duration", item.getDuration());
                    setResult(RESULT_OK, data);
                    finish();
                });
            } catch (Exception e) {
                runOnUiThread(() -> showMessage("Failed to save the audio."));
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
