package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;

import com.StoryMakerApplication;

import java.util.ArrayDeque;
import java.util.Vector;

/**
 * Background work of EraserFragment; kind picks it. Kind 0: the magic wand. From the selected
 * pixel it clears every connected pixel whose colour is within colorThreshold of the seed, and
 * records the cleared pixels as one history entry. Kind 1: save. It rebuilds the result without
 * the restore tint, writes it as PNG and hands the path to goToFinalScreen.
 */
public final class FloodFillTask extends AsyncTask<Void, Void, Object> {
    private static final int MODE_AUTO_ERASE = 6;
    public final EraserFragment fragment;
    public final int kind;
    private int width;
    private int height;
    private int[] pixels;

    public FloodFillTask(EraserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (kind != 0) {
            return;
        }
        EraserFragment f = fragment;
        // A new threshold for the same seed replaces the fill made with the old one.
        int last = f.paths.size() - 1;
        if (f.isThresholdChanged && last >= 0 && (Integer) f.strokeModes.get(last) == MODE_AUTO_ERASE) {
            f.paths.remove(last);
            f.strokeModes.remove(last);
            f.strokeWidths.remove(last);
            f.pointLists.remove(last);
            f.redraw(false);
        }
        Bitmap bitmap = f.displayBitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        f.showProgressDialog();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        if (kind == 0) {
            return fill();
        }
        try {
            fragment.redraw(true);
            return FileUtils.saveBitmapAsPng(fragment.activity, fragment.displayBitmap, StoryMakerApplication.imageFolder,
                    "eraser_" + System.currentTimeMillis(), Bitmap.CompressFormat.PNG);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Four-way fill from the seed over pixels similar to it; returns the cleared points. */
    private Vector fill() {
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
            if (!fragment.isColorSimilar(seed, pixels[index])) {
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
        EraserFragment f = fragment;
        f.dismissDialog();
        if (kind == 0) {
            Vector points = (Vector) result;
            if (f.displayBitmap == null || points.isEmpty()) {
                return;
            }
            f.displayBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            f.currentPoints.addAll(points);
            f.saveHistory();
            if (f.touchImageView != null) {
                f.touchImageView.invalidate();
            }
        } else {
            // An empty result makes goToFinalScreen show the save error.
            EraserFragment.goToFinalScreen(f, (String) result);
        }
    }
}
