/*
 * Static fields hold the current text and background editor values so that panels can share them.
 * readAsset returns an asset's whole text decoded as UTF-8, and readAssetFile and readAssetText
 * only delegate to it, so all three give the same result.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Current values of the text and background editors, shared by their panels, and reading of
 * bundled asset files.
 */
public class AppSettings {
    /**
     * Object fields start as null and numeric fields as zero until a panel writes them.
     */
    public static String fontName;
    public static float latterSpacing;
    public static float letterSpacing;
    public static float lineSpacing;
    public static int opacity;
    public static float shadowDistance;
    public static int textColor;
    public static boolean underline;
    public static float zoomLevel;
    public static int scaleMode;
    public static String selectedBgColor;
    public static String selectedFilterName;
    public static int filterIntensity;
    public static int patternId;
    public static int patternLevel;
    public static int selectedFontIndex;
    public static int scrollPosition;
    public static int scrollTarget;

    /**
     * Returns the asset's text, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the stream on every path, including the catch.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 4 KB chunks are copied until read returns -1.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static String readAssetText(Context context, String fileName) {
        return readAsset(context, fileName);
    }
}
