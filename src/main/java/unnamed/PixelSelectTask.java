package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;

import com.StoryMakerApplication;

import java.util.ArrayDeque;
import java.util.Vector;

/**
 * Background work of the video eraser (EraserFragment2); kind picks it, as FloodFillTask does for
 * the image eraser. Kind 0: auto select. From the picked pixel (selectedX, selectedY) it clears
 * every connected pixel of maskBitmap whose colour is within autoThreshold of it, and records the
 * cleared pixels as one history entry. Kind 1: save. It rebuilds the result without the restore
 * tint, writes it as PNG and hands the path to goToFinalScreen.
 */
public final class PixelSelectTask extends AsyncTask<Void, Void, Object> {
    private static final int ERASER_MODE_AUTO = 6;
    public final EraserFragment2 fragment;
    public final int kind;
    private int width;
    private int height;
    private int[] pixels;

    public PixelSelectTask(EraserFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (kind != 0) {
            return;
        }
        EraserFragment2 f = fragment;
        // A new threshold for the same pixel replaces the selection made with the old one.
        int last = f.pathHistory.size() - 1;
        if (f.thresholdChanged && last >= 0 && (Integer) f.modeHistory.get(last) == ERASER_MODE_AUTO) {
            f.pathHistory.remove(last);
            f.modeHistory.remove(last);
            f.sizeHistory.remove(last);
            f.pointsHistory.remove(last);
            f.redrawCanvas(false);
        }
        Bitmap bitmap = f.maskBitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        f.showProgress();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        if (kind == 0) {
            return select();
        }
        try {
            fragment.redrawCanvas(true);
            return FileUtils.saveBitmapAsPng(fragment.activity, fragment.maskBitmap, StoryMakerApplication.imageFolder,
                    "eraser_" + System.currentTimeMillis(), Bitmap.CompressFormat.PNG);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Four-way fill from the picked pixel over pixels similar to it; returns the cleared points. */
    private Vector select() {
        Vector points = new Vector();
        int seedX = fragment.selectedX;
        int seedY = fragment.selectedY;
        int seed = pixels[seedY * width + seedX];
        boolean[] seen = new boolean[width * height];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(seedY * width + seedX);
        seen[seedY * width + seedX] = true;
        while (!queue.isEmpty()) {
            if (isCancelled()) {
                break;
            }
            int index = queue.poll();
            if (!fragment.isSimilarColor(seed, pixels[index])) {
                continue;
            }
            int x = index % width;
            int y = index / width;
            pixels[index] = Color.TRANSPARENT;
            points.add(new Point(x, y));
            if (x > 0 && !seen[index - 1]) {
                seen[index - 1] = true;
                queue.add(index - 1);
            }
            if (x < width - 1 && !seen[index + 1]) {
                seen[index + 1] = true;
                queue.add(index + 1);
            }
            if (y > 0 && !seen[index - width]) {
                seen[index - width] = true;
                queue.add(index - width);
            }
            if (y < height - 1 && !seen[index + width]) {
                seen[index + width] = true;
                queue.add(index + width);
            }
        }
        return points;
    }

    @Override
    protected void onPostExecute(Object result) {
        EraserFragment2 f = fragment;
        f.dismissProgress();
        if (kind == 0) {
            Vector points = (Vector) result;
            if (f.maskBitmap == null || points.isEmpty()) {
                return;
            }
            f.maskBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            f.currentPoints.addAll(points);
            f.undoEraseArray();
            if (f.touchView != null) {
                f.touchView.invalidate();
            }
        } else {
            // An empty result makes goToFinalScreen show the save error.
            EraserFragment2.goToFinalScreen(f, (String) result);
        }
    }
}
