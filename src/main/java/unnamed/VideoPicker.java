package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one video: type 0 records it with the camera (request CAMERA_REQUEST), type 1 takes it
 * from the device (request GALLERY_REQUEST). handleResult copies the answer to a local file and
 * gives listener a list with one MediaItem2 (an empty list when nothing could be read). A host
 * fragment gets the result in its own onActivityResult.
 */
public class VideoPicker {
    public static final int CAMERA_REQUEST = 6444;
    public static final int GALLERY_REQUEST = 5333;
    public final Activity activity;
    public final Fragment fragment;
    public final int type;
    public TaggedCallback listener;
    /** The file the camera records into. */
    public String url;
    public boolean autoProcess;
    public boolean disableConvertToGif;

    public VideoPicker(Fragment fragment, int type) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        this.type = type;
    }

    public VideoPicker(Activity activity, int type) {
        this.fragment = null;
        this.activity = activity;
        this.type = type;
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Starts the camera and returns the path it will record into. */
    public String captureVideo() throws PickerException {
        try {
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            File video = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            url = video.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", video);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent, CAMERA_REQUEST);
            return url;
        } catch (RuntimeException e) {
            throw new PickerException("Unable to open the camera", e);
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(Intent.createChooser(intent, null), GALLERY_REQUEST);
    }

    /** Reads the answer off the main thread and reports it on the main thread. */
    public void handleResult(Intent data) {
        new Thread(() -> {
            List<MediaItem2> items = readResult(data);
            activity.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onVideoPicked(items);
                }
            });
        }).start();
    }

    public List<MediaItem2> readResult(Intent data) {
        List<MediaItem2> items = new ArrayList<>();
        if (type == 0 && url != null && new File(url).length() > 0) {
            items.add(new MediaItem2(url, "video/mp4", new File(url).length()));
            return items;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return items;
        }
        MediaItem2 item = copyToCache(uri);
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    /** Copies a chosen video into the cache, so later steps work on a plain file. */
    public MediaItem2 copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new MediaItem2(file.getAbsolutePath(), "video/mp4", file.length());
        }
        ContentResolver resolver = activity.getContentResolver();
        String mime = resolver.getType(uri);
        String extension = mime != null && mime.contains("/") ? mime.substring(mime.indexOf('/') + 1) : "mp4";
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        File target = new File(dir, "VID_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new MediaItem2(target.getAbsolutePath(), mime, target.length());
    }
}
