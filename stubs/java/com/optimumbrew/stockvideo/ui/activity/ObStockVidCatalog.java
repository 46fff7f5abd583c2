// Stand-in for the maker's stock-video library (com.optimumbrew.stockvideo): reads the video list that the content server offers and downloads a picked video.
package com.optimumbrew.stockvideo.ui.activity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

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
import java.util.Locale;

import unnamed.ApiConstants;
import unnamed.ConfigBuilder;

/**
 * The list is the file stock_videos.json under the server's resource folder:
 * {"videos":[{"id":1,"title":"..","video_file":"a.mp4","thumbnail":"a.png","duration":5000,"tag":".."}]};
 * file names are taken relative to that folder.
 */
public final class ObStockVidCatalog {
    public static final class Item {
        public int id;
        public String title;
        public String videoUrl;
        public String thumbnailUrl;
        public long durationMs;
        public String tag;

        @Override
        public String toString() {
            return title;
        }
    }

    private ObStockVidCatalog() {
    }

    public static String resourceBase() {
        String base = ConfigBuilder.getInstance().baseUrl;
        if (base == null || base.isEmpty()) {
            base = ApiConstants.BASE_URL;
        }
        return (base.endsWith("/") ? base : base + "/") + "resource/";
    }

    private static String resolve(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.contains("://") ? name : resourceBase() + name;
    }

    /** The server's videos whose title or tag contains filter (all when filter is empty). */
    public static List<Item> fetchList(String filter) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resourceBase() + "stock_videos.json").openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("stock list answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(connection.getInputStream(), body);
            JSONArray videos = new JSONObject(body.toString("UTF-8")).optJSONArray("videos");
            List<Item> items = new ArrayList<>();
            String needle = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
            for (int i = 0; videos != null && i < videos.length(); i++) {
                JSONObject o = videos.getJSONObject(i);
                Item item = new Item();
                item.id = o.optInt("id");
                item.title = o.optString("title");
                item.videoUrl = resolve(o.optString("video_file"));
                item.thumbnailUrl = resolve(o.optString("thumbnail"));
                item.durationMs = o.optLong("duration");
                item.tag = o.optString("tag");
                if (needle.isEmpty() || item.title.toLowerCase(Locale.ROOT).contains(needle)
                        || item.tag.toLowerCase(Locale.ROOT).contains(needle)) {
                    items.add(item);
                }
            }
            return items;
        } catch (org.json.JSONException e) {
            throw new IOException("stock list is not readable", e);
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads url into the cache folder stock_video (once) and answers the file's path. */
    public static String download(Context context, String url) throws IOException {
        File folder = new File(context.getCacheDir(), "stock_video");
        folder.mkdirs();
        String name = url.substring(url.lastIndexOf('/') + 1);
        File target = new File(folder, name.isEmpty() ? "stock_video.mp4" : name);
        if (target.isFile() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("video download answered " + connection.getResponseCode());
            }
            File part = new File(folder, target.getName() + ".part");
            try (OutputStream out = new FileOutputStream(part)) {
                copy(connection.getInputStream(), out);
            }
            if (!part.renameTo(target)) {
                throw new IOException("can not store " + target);
            }
            return target.getAbsolutePath();
        } finally {
            connection.disconnect();
        }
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
}
