/*
 * Wraps android.util.Log in static helpers, reads a UTF-8 text asset into a String, uploads
 * bitmaps to OpenGL ES textures, and keeps the editor's last-used values in mutable static fields
 * that panels read and write directly. Nothing here resets those fields, so their values last for
 * the process and are shared by every caller. readAsset collects the whole stream before decoding
 * it. loadTexture must run on a thread with a current GL context, because every GLES20 call acts
 * on that context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Debug logging, asset reading, texture upload, and the editor's shared last-used values that
 * panels read when they open.
 */
public final class AppLogger {

    /**
     * Starting value of currentIntensity and blendOpacity below.
     */
    public static final int DEFAULT_PROGRESS = 50;
    public static final int DEFAULT_TEXTURE_VALUE = 50;

    public static int currentIntensity = DEFAULT_PROGRESS;
    public static int blendOpacity = DEFAULT_PROGRESS;
    public static boolean blendEnabled;
    public static String selectedColor = "";
    public static String selectedTexture = "";
    public static GradientColor selectedGradient;
    public static int selectedValue;

    public static int backgroundBlur;
    public static String backgroundFilterName = "";
    public static int backgroundFilterIndex;
    public static String backgroundBlendName = "";
    public static int backgroundOpacity;
    public static int backgroundImageScale;
    public static int backgroundTextureType;

    public static String currentFontName = "";
    public static String selectedFontUrl = "";
    public static int selectedFamilyIndex;
    /**
     * These two positions start at -1, outside any list index, while the other positions start at
     * 0.
     */
    public static int selectedFontIndex = -1;
    public static int selectedFontPosition = -1;
    public static int selectedCategoryPosition;
    public static int selectedGroupPosition;
    public static int selectedHolderPosition;

    public static int color;
    public static int textColor;
    public static String fontName = "";
    /**
     * Unlike the other float fields, which start at 0, opacity starts at 100.
     */
    public static float opacity = 100.0f;
    public static float borderWidth;
    public static float shadowDistance;
    public static float letterSpacing;
    public static float lineSpacing;
    public static float lastTextSpacing;
    public static float lastRotation;
    public static float outlineWidth;
    public static boolean underline;
    public static String stickerImage = "";

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Despite its name, printLog writes at error level (Log.e), while log and info both write at
     * info level.
     */
    public static void printLog(String tag, String message) {
        Log.e(tag, message);
    }

    /** Reads a text file from the app's assets; null when it can't be read. */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream whether the copy finishes or throws.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are copied in 8 KB chunks until read returns -1; the output stream grows to
            // hold the whole file.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after every chunk is collected, keeps a multi-byte UTF-8 character
            // that is split across two reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String loadAssetText(Context context, String name) {
        return readAsset(context, name);
    }

    /**
     * Uploads the bitmap to a GL texture. With usedTexId -1 a new texture is made, otherwise the
     * given one is updated in place. The bitmap is recycled when recycle is set.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        // glGenTextures writes the new name into an array, so a one-element array is used; the
        // update branch stores the given id there too, giving one return path.
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // Linear filtering with clamp-to-edge and no mipmaps lets GLES 2.0 sample textures
            // whose sides are not powers of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // texImage2D allocates texture storage sized to this bitmap and copies its pixels.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            // texSubImage2D writes into storage that already exists, starting at 0,0, so the
            // bitmap must fit inside the size the texture was created with; it never resizes the
            // texture.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        if (recycle) {
            // Recycling is only safe here because GL has already copied the pixels; the caller
            // must not use the bitmap afterwards.
            bitmap.recycle();
        }
        // Example: loadTexture(bmp, -1, true) returns a newly generated name; loadTexture(bmp, 5,
        // false) returns 5.
        return textures[0];
    }
}
