package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images for a screen. Type TYPE_CAMERA (0) takes a photo into a file of the app's cache
 * (request code 4222); type TYPE_DEVICE (1) lets the user choose images on the device (request
 * code 3111). The screen passes the result intent to submit(), and the picked images, copied to
 * the cache, go to callback.onItemsChanged on the main thread; an empty list means nothing could
 * be read.
 */
public class ImagePicker {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_DEVICE = 1;
    public static final int REQUEST_DEVICE = 3111;
    public static final int REQUEST_CAMERA = 4222;

    public final Activity activity;
    public final int type;
    public ItemListListener callback;
    /** The photo file of the camera; a screen rebuilt after the camera sets it back. */
    public String filePath;
    public boolean multiSelect;
    public boolean cropEnabled;
    public boolean cameraEnabled;
    public boolean generateMetadata = true;
    public boolean generateThumbnails = true;
    /** Animated GIFs are left out of the result. */
    public boolean ignoreAnimGif;
    /** Animated WebP images are left out of the result. */
    public boolean ignoreAnimWebp;

    public ImagePicker(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /** Opens the camera or the device chooser; returns the photo path for the camera, else null. */
    public String pickImage() {
        if (type == TYPE_CAMERA) {
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            filePath = photo.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
            return filePath;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_DEVICE);
        return null;
    }

    /** Reads the result of pickImage() off the main thread and reports the images. */
    public void submit(Intent data) {
        new Thread(() -> {
            List<PickedImage> images = readResult(data);
            activity.runOnUiThread(() -> {
                if (callback != null) {
                    callback.onItemsChanged(images);
                }
            });
        }).start();
    }

    public List<PickedImage> readResult(Intent data) {
        List<PickedImage> images = new ArrayList<>();
        if (type == TYPE_CAMERA) {
            if (filePath != null && new File(filePath).length() > 0) {
                images.add(describe(new PickedImage(filePath, new File(filePath).getName(), "image/jpeg")));
            }
            return images;
        }
        if (data == null) {
            return images;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            PickedImage image = copyToCache(uri);
            if (image != null && !isIgnoredAnimation(image)) {
                images.add(describe(image));
            }
        }
        return images;
    }

    /** Copies a chosen image into the cache, so later steps work on a plain file. */
    public PickedImage copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return new PickedImage(path, new File(path).getName(), null);
        }
        ContentResolver resolver = activity.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mime = resolver.getType(uri);
        if (name == null || name.isEmpty()) {
            String ext = mime != null && mime.contains("/") ? mime.substring(mime.indexOf('/') + 1) : "jpg";
            name = "IMG_" + System.currentTimeMillis() + "." + ext;
        }
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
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
        return new PickedImage(target.getAbsolutePath(), name, mime);
    }

    /** True for a GIF when ignoreAnimGif is set, and for a WebP with an animation chunk when ignoreAnimWebp is. */
    public boolean isIgnoredAnimation(PickedImage image) {
        String path = image.sourcePath.toLowerCase();
        if (ignoreAnimGif && ("image/gif".equals(image.mimeType) || path.endsWith(".gif"))) {
            return true;
        }
        if (ignoreAnimWebp && ("image/webp".equals(image.mimeType) || path.endsWith(".webp"))) {
            byte[] header = new byte[64];
            try (java.io.FileInputStream in = new java.io.FileInputStream(image.sourcePath)) {
                int n = in.read(header);
                return n > 0 && new String(header, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1).contains("ANIM");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public PickedImage describe(PickedImage image) {
        if (generateMetadata) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.sourcePath, options);
            image.width = options.outWidth;
            image.height = options.outHeight;
        }
        return image;
    }
}
