/*
 * Loads an image with Glide, fits it to the screen and lets the user edit it by touch with erase,
 * restore, lasso-cut and magic-wand tools, with undo and redo. Three bitmaps share the work:
 * sourceBitmap is the fitted original, erasedBitmap is the baseline that history replays start
 * from, and displayBitmap is what touchImageView shows and what the field canvas draws on. onTouch
 * maps screen touches to bitmap coordinates, paints the growing currentPath onto canvas, and on
 * release saveHistory pushes the stroke into four index-aligned history lists that redraw replays
 * in order. onViewCreated must run first: it creates those lists and starts the load, whose result
 * reaches loadImage, which builds the bitmaps and attaches the toolbar fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.image.ui.eraser.EraserActivity;
import com.image.ui.eraser.view.BrushView;
import com.image.ui.eraser.view.TouchImageView;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Acts as its own touch listener and as the tool, brush and history listener that loadImage hands
 * to EraserToolbarFragment as both toolState and callback.
 */
public class EraserFragment extends Fragment
        implements OnTouchListener,
        EraserToolListener, BrushChangeListener, HistoryListener {
    private static final String TAG = "EraserFragment";
    /**
     * The value of mode selects how touches are handled; MODE_AUTO_ERASE is never assigned to mode
     * here, it is only the stroke kind saveHistory records for magic and backsplash strokes.
     */
    private static final int MODE_ERASER = 1;
    private static final int MODE_RESTORE = 2;
    private static final int MODE_BACKSPLASH = 3;
    private static final int MODE_MAGIC = 4;
    private static final int MODE_AUTO_ERASE = 6;
    private static final int MODE_LASSO = 7;
    public static boolean isDebugOverlay;
    public boolean isZoomMode;
    /**
     * Set to 20 in onViewCreated; once a stroke has made this many ACTION_MOVE events, isForceDraw
     * turns on and an extra finger no longer switches the gesture to pan and zoom.
     */
    public int moveThreshold;
    /**
     * Per-channel tolerance (0 to 255 differences) used by isColorSimilar; in magic mode
     * setBrushSize overwrites it with the slider value and persists it.
     */
    public int colorThreshold = SessionManager.getInstance().getEraserAutoLastThreshold();
    /**
     * paths, strokeModes, strokeWidths and pointLists are parallel: index i in each describes the
     * same stroke, so every add and remove must touch all four at the same index.
     */
    public ArrayList paths;
    public Vector strokeModes;
    public Vector strokeWidths;
    public Path currentPath;
    /**
     * Redo stacks that mirror the four history lists; undo pushes onto them and redo pops from
     * their ends, so they keep the same alignment.
     */
    public ArrayList redoPaths;
    public Vector redoStrokeModes;
    public Vector redoStrokeWidths;
    /**
     * Each entry is a Vector of Point pixels that redraw and saveHistory set to transparent for an
     * auto-erase stroke; currentPoints collects the entry for the stroke in progress.
     */
    public ArrayList pointLists;
    public Vector currentPoints;
    public ArrayList redoPointLists;
    /**
     * Vertical distance subtracted from the touch Y before mapping to the bitmap, so the stroke
     * lands offsetY pixels above the finger.
     */
    public int offsetY = SessionManager.getInstance().getEraserLastOffset();
    public int strokeWidth;
    public int mode;
    /**
     * Brush diameter in screen pixels, the saved size plus 20; onTouch divides it by the zoom to
     * get strokeWidth in bitmap pixels.
     */
    public float brushSize = SessionManager.getInstance().getEraserLastSize() + 20.0F;
    public float touchX;
    public float touchY;
    public int moveCount;
    public boolean isForceDraw;
    /**
     * 1 after an ACTION_DOWN that began drawing and 0 otherwise; ACTION_MOVE and the release only
     * draw or commit while it is 1.
     */
    public int touchState;
    /**
     * sourceBitmap is the fitted original that restore strokes sample from; erasedBitmap is the
     * baseline that redraw starts from and that saveHistory bakes old strokes into; displayBitmap
     * is the visible result.
     */
    public Bitmap sourceBitmap = null;
    public Bitmap erasedBitmap = null;
    public Bitmap displayBitmap = null;
    public Bitmap cachedBitmap;
    /**
     * Draws into displayBitmap; recreated by loadImage each time the bitmaps are rebuilt.
     */
    public Canvas canvas = null;
    /**
     * Set during ACTION_MOVE once a mapped point falls strictly inside the bitmap; a stroke that
     * never enters the image is discarded rather than saved.
     */
    public boolean isDrawAnything = false;
    /**
     * Bitmap coordinates of the pixel the magic wand was last applied to, kept so a threshold
     * change can re-run the fill from the same point.
     */
    public int selectedX, selectedY;
    public ProgressDialog progressDialog;
    public String imagePath;
    public EraserActivity activity;
    public ImageView bgImageView;
    public Point screenSize = null;
    public Bitmap loadedBitmap = null;
    public RelativeLayout containerView;
    /**
     * Fitting limits for createFitBitmap: landscape images are fitted to screenWidth, others to
     * containerHeight.
     */
    public int screenWidth = 0;
    public int containerHeight = 0;
    /**
     * True while a magic-wand point is chosen; setBrushSize re-runs the fill only while this
     * holds, and undo, redo and resetImage clear it.
     */
    public boolean isPixelSelected;
    public boolean isThresholdChanged;
    public String bgImagePath;
    public boolean isBitmapScaled = false;
    /**
     * goToFinalScreen acts only while this is true and clears it, so one share request finishes
     * the activity at most once.
     */
    public boolean isShareStart = false;
    public BrushView brushView;
    public ProgressBar progressBar;
    public TouchImageView touchImageView;
    public boolean isLoading = false;
    public boolean isForeground = true;
    public RequestManager imageLoader;
    /**
     * Message shown by the delayed task in onResume and then cleared, so it appears once after the
     * fragment returns to the foreground.
     */
    public String pendingMessage = "";
    /**
     * Static, so the toggle state outlives this fragment instance; onBgChanged flips it on each
     * call.
     */
    public static boolean bgToggled;

    /**
     * Returns the saved image path to the calling activity only if the fragment is in the
     * foreground and a share was started; the flag is cleared before anything else, so a repeated
     * call does nothing. A non-empty path goes back as the img_path extra with RESULT_OK and the
     * activity finishes; a null or empty path shows the save error instead.
     */
    public static void goToFinalScreen(EraserFragment frag, String path) {
        Log.i(TAG, "goToFinalScreen :  isForeground : " + frag.isForeground + " isShareStart : " + frag.isShareStart);
        if (frag.isForeground && frag.isShareStart) {
            frag.isShareStart = false;
            Log.i(TAG, "      ***********************       ");
            if (path != null && path.length() > 0) {
                if (ActivityCheck.isContextAlive(frag.activity) && frag.isAdded()) {
                    Intent returnIntent = new Intent();
                    Bundle b = new Bundle();
                    b.putString("img_path", path);
                    returnIntent.putExtras(b);
                    frag.activity.setResult(Activity.RESULT_OK, returnIntent);
                    frag.activity.finish();
                }
            } else {
                frag.showErrorImage(frag.getString(R.string.err_save_img));
            }
        }
    }

    @Override
    public final void undo() {
        // Moves the newest stroke from each of the four history lists onto the redo lists at the
        // same index, then replays what remains. Example: with 3 strokes, index 2 of every list
        // moves to redo, leaving 2 strokes and enabling redo.
        Log.i(TAG, "undoBtnClicked " + paths.size());
        isPixelSelected = false;
        int size = paths.size();
        if (size != 0) {
            // size is read before the removal, so 1 means the history becomes empty and the undo
            // button is dimmed.
            if (size == 1 && ActivityCheck.isContextAlive(activity) && isAdded()) {
                activity.setUndoButtonAlpha(0.5f);
            }
            redoPaths.add(paths.remove(size - 1));
            redoStrokeModes.add(strokeModes.remove(size - 1));
            redoStrokeWidths.add(strokeWidths.remove(size - 1));
            redoPointLists.add(pointLists.remove(size - 1));
            if (ActivityCheck.isContextAlive(activity) && isAdded()) {
                activity.setRedoButtonAlpha(1.0f);
            }
            // redraw rebuilds displayBitmap from erasedBitmap plus the remaining strokes, which is
            // how the undone stroke disappears from the image.
            redraw(false);
        }
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryCount(paths.size(), redoPaths.size());
        }
    }

    @Override
    public final void setLassoMode() {
        // Leaving restore mode: mode is switched before redraw so redraw skips the green restore
        // overlay and shows the plain result.
        if (mode == MODE_RESTORE) {
            mode = MODE_LASSO;
            redraw(false);
        }
        isZoomMode = false;
        mode = MODE_LASSO;
        brushView.setMode(3);
        brushView.invalidate();
    }

    /**
     * Updates the vertical brush offset used by onTouch and the brush preview; only when save is
     * true is the value written to preferences under eraser_last_offset.
     */
    @Override
    public final void setOffset(int offset, boolean save) {
        offsetY = offset;
        if (save) {
            SessionManager prefs = SessionManager.getInstance();
            ((SharedPreferences.Editor) prefs.editor).putInt("eraser_last_offset", offsetY);
            ((SharedPreferences.Editor) prefs.editor).apply();
        }
        brushView.offset = offsetY;
        brushView.invalidate();
    }

    @Override
    public final void setEraserMode() {
        // Same as in setLassoMode: redraw after the mode change clears the restore overlay from
        // displayBitmap.
        if (mode == MODE_RESTORE) {
            mode = MODE_ERASER;
            redraw(false);
        }
        isZoomMode = false;
        mode = MODE_ERASER;
        brushView.setMode(1);
        brushView.invalidate();
    }

    @Override
    public final void setAutoMode() {
        // A magic point chosen earlier is forgotten when entering this mode from another one, so a
        // later threshold change does not re-run an old fill; staying in magic mode keeps it.
        if (mode != MODE_MAGIC)
            isPixelSelected = false;
        if (mode == MODE_RESTORE) {
            mode = MODE_MAGIC;
            redraw(false);
        }
        mode = MODE_MAGIC;
        isZoomMode = false;
        brushView.setMode(2);
        brushView.invalidate();
    }

    @Override
    public final void onBgChanged(int id) {
        Log.i(TAG, "OnBgChangeListener() ->" + bgToggled);
        bgToggled = !bgToggled;
        containerView.setBackgroundResource(id);
    }

    /**
     * Returns false if either pixel is 0, true if they are equal, otherwise true only when red,
     * green and blue each differ by at most colorThreshold; alpha is not compared. Example:
     * threshold 30, red 0x10 against 0x2A differs by 26 and passes if green and blue also pass.
     */
    public final boolean isColorSimilar(int selectedPixel, int touchPixel) {
        if (selectedPixel != 0 && touchPixel != 0) {
            if (selectedPixel == touchPixel)
                return true;
            return Math.abs(Color.red(selectedPixel) - Color.red(touchPixel)) <= colorThreshold &&
                    Math.abs(Color.green(selectedPixel) - Color.green(touchPixel)) <= colorThreshold &&
                    Math.abs(Color.blue(selectedPixel) - Color.blue(touchPixel)) <= colorThreshold;
        }
        return false;
    }

    /**
     * Each bitmap is set to null after recycling, so the second call from onDetach after
     * onDestroyView skips the ones already freed.
     */
    public final void recycleBitmaps() {
        if (erasedBitmap != null) {
            erasedBitmap.recycle();
            erasedBitmap = null;
        }
        if (loadedBitmap != null) {
            loadedBitmap.recycle();
            loadedBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (displayBitmap != null) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Appends the finished stroke to the history and keeps it at 150 entries. When the limit is
     * reached, the oldest stroke is drawn permanently into erasedBitmap before it is dropped, so
     * redraw, which starts from erasedBitmap, still produces the same image. Example: with 150
     * strokes, stroke 0 is baked and removed from all four lists, then the new one is added,
     * leaving 150.
     */
    public final void saveHistory() {
        Log.i(TAG, "undoEraseArray " + paths.size());
        if (paths.size() >= 150) {
            // Bake the oldest stroke into the erased bitmap before dropping it from history
            try {
                Canvas erased;
                erased = new Canvas(erasedBitmap);
                int lWidth = (Integer) strokeWidths.get(0);
                int lType = (Integer) strokeModes.get(0);
                Paint localPaint = new Paint();
                // Transparent color with SRC transfer mode writes transparent pixels along the
                // path instead of blending, which removes them.
                if (lType == MODE_ERASER) {
                    Log.i(TAG, "Paint canvas for ERASER_MODE_ERASER");
                    localPaint.setColor(Color.TRANSPARENT);
                    localPaint.setStyle(Style.STROKE);
                    localPaint.setAntiAlias(true);
                    localPaint.setStrokeJoin(Join.ROUND);
                    localPaint.setStrokeCap(Cap.ROUND);
                    localPaint.setXfermode(new PorterDuffXfermode(Mode.SRC));
                    localPaint.setStrokeWidth(lWidth);
                    erased.drawPath((Path) paths.get(0), localPaint);
                } else if (lType == MODE_RESTORE) {
                    Log.i(TAG, "Paint canvas for ERASER_MODE_RESTORE");
                    localPaint.setStrokeWidth(lWidth);
                    localPaint.setStyle(Style.STROKE);
                    localPaint.setAntiAlias(true);
                    localPaint.setStrokeJoin(Join.ROUND);
                    localPaint.setStrokeCap(Cap.ROUND);
                    // The shader takes its pixels from sourceBitmap at the same coordinates, so
                    // the stroke paints the original image back.
                    Shader shader = new BitmapShader(sourceBitmap, TileMode.REPEAT, TileMode.REPEAT);
                    localPaint.setColor(Color.WHITE);
                    localPaint.setShader(shader);
                    erased.drawPath((Path) paths.get(0), localPaint);

                } else if (lType == MODE_LASSO) {//actual lasso
                    Log.i(TAG, "Paint canvas for ERASER_MODE_LASSO");
                    // Lasso bake: copy the current baseline, clear it, draw the closed path
                    // filled, then draw the copy with SRC_IN so only pixels inside the path
                    // survive.
                    Bitmap bmp = erasedBitmap.copy(erasedBitmap.getConfig(), true);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawBitmap(erasedBitmap, 0, 0, null);
                    erased.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    erased.drawPath((Path) paths.get(0), paint);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    erased.drawBitmap(bmp, 0, 0, paint);
                } else if (lType == MODE_AUTO_ERASE) {
                    Log.i(TAG, "Paint canvas for ERASER_MODE_AUTO");
                    // Auto-erase bake sets each recorded pixel transparent directly on
                    // erasedBitmap.
                    Vector lPoints = (Vector) pointLists.get(0);
                    for (int i = 0; i < lPoints.size(); i++) {
                        Point point = (Point) lPoints.get(i);
                        erasedBitmap.setPixel(point.x, point.y, Color.TRANSPARENT);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The removal happens outside the try, so even if baking fails the four lists shrink
            // together and stay aligned.
            pointLists.remove(0);
            paths.remove(0);
            strokeModes.remove(0);
            strokeWidths.remove(0);
        }
        // Before the first stroke is added, undo is enabled and redo dimmed.
        if (paths.size() == 0 && ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.setUndoButtonAlpha(1.0f);
            activity.setRedoButtonAlpha(0.5f);
        }
        // Magic and backsplash strokes are stored as MODE_AUTO_ERASE, the kind redraw replays from
        // pointLists.
        if (mode == MODE_ERASER) {
            strokeModes.add(MODE_ERASER);
        } else if (mode == MODE_RESTORE) {
            strokeModes.add(MODE_RESTORE);
        } else if (mode == MODE_BACKSPLASH || mode == MODE_MAGIC) {
            strokeModes.add(MODE_AUTO_ERASE);
        } else if (mode == MODE_LASSO) {//actual lasso
            strokeModes.add(MODE_LASSO);
        }
        strokeWidths.add(strokeWidth);
        // The finished path and point list are handed to the history and fresh objects replace
        // them, so the next stroke cannot change a stored one.
        paths.add(currentPath);
        currentPath = new Path();
        pointLists.add(currentPoints);
        currentPoints = new Vector();
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryCount(paths.size(), redoPaths.size());
        }
    }

    /**
     * Scales loadedBitmap down to fit the screen, keeping its aspect ratio; it never scales up.
     * Example: a 4000x3000 image with screenWidth 1080 becomes 1080x810 at scale 0.27, and the
     * vertical shift is (810 - 3000*0.27)/2 = 0.
     */
    public final Bitmap createFitBitmap() {
        float newbitmapWidth;
        float newbitmapHeight;
        float w = loadedBitmap.getWidth();
        float h = loadedBitmap.getHeight();
        if (w > h) {
            newbitmapWidth = screenWidth;
            newbitmapHeight = (newbitmapWidth * h) / w;
        } else {
            newbitmapHeight = containerHeight;
            newbitmapWidth = (newbitmapHeight * w) / h;
        }
        // If the fitted size is larger than the image in either dimension, the original is
        // returned unscaled and isBitmapScaled stays false.
        if (newbitmapWidth > w || newbitmapHeight > h) {
            return loadedBitmap;
        }
        Bitmap bmpGrayscale = null;
        int width = (int) newbitmapWidth;
        int height = (int) newbitmapHeight;
        try {
            bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpGrayscale);
            float scale = newbitmapWidth / w;
            float ydiff = newbitmapHeight - (h * scale);
            float shiftForVerticalAlignment = ydiff / 2;
            Matrix transformation = new Matrix();
            // preScale is applied before postTranslate, so each pixel is scaled first and then
            // shifted by the vertical centering amount.
            transformation.postTranslate(0, shiftForVerticalAlignment);
            transformation.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(loadedBitmap, transformation, paint);
            isBitmapScaled = true;
        } catch (OutOfMemoryError er) {
            er.printStackTrace();
            return loadedBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return loadedBitmap;
        }
        return bmpGrayscale;
    }

    @Override
    public final void resetImage() {
        if (sourceBitmap == null)
            return;
        try {
            clearHistory();
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            if (erasedBitmap != null) {
                erasedBitmap.recycle();
                erasedBitmap = null;
            }
            erasedBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            touchImageView.invalidate();
            isPixelSelected = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the on-screen translation of the image from touchImageView; if that call throws, a
     * zero point is returned so coordinate mapping treats the image as unshifted.
     */
    public final PointF getImageTransform() {
        PointF pointF = new PointF();
        try {
            pointF = touchImageView.getTransForm();
        } catch (Throwable e) {
            e.printStackTrace();
            pointF.set(0, 0);
        }
        return pointF;
    }

    public final void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds displayBitmap from scratch: clear it, draw the erasedBitmap baseline, then replay
     * every history stroke in order, because each stroke depends on the result of the ones before
     * it. forShare true skips the restore overlay and the view refresh.
     */
    public final void redraw(boolean forShare) {
        try {
            canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
            Paint paint;
            canvas.drawBitmap(erasedBitmap, 0, 0, null);
            int strWidth;
            int lType;
            for (int i = 0; i < paths.size(); i++) {
                strWidth = (Integer) strokeWidths.get(i);
                lType = (Integer) strokeModes.get(i);
                paint = new Paint();
                if (lType == MODE_ERASER) {
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Join.ROUND);
                    paint.setStrokeCap(Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC));
                    paint.setStrokeWidth(strWidth);
                    canvas.drawPath((Path) paths.get(i), paint);
                } else if (lType == MODE_RESTORE) {
                    paint.setStrokeWidth(strWidth);
                    paint.setStyle(Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Join.ROUND);
                    paint.setStrokeCap(Cap.ROUND);
                    Shader shader = new BitmapShader(sourceBitmap, TileMode.REPEAT, TileMode.REPEAT);
                    paint.setColor(Color.WHITE);
                    paint.setShader(shader);
                    canvas.drawPath((Path) paths.get(i), paint);
                } else if (lType == MODE_LASSO) {//actual lasso
                    if (displayBitmap != null) {
                        Bitmap bmp = displayBitmap.copy(displayBitmap.getConfig(), true);
                        // This local canvas shadows the field, so this.canvas is used explicitly
                        // for drawing into displayBitmap.
                        Canvas canvas = new Canvas(bmp);
                        canvas.drawBitmap(displayBitmap, 0, 0, null);
                        this.canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                        Paint lassoPaint = new Paint();
                        this.canvas.drawPath((Path) paths.get(i), lassoPaint);
                        lassoPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                        this.canvas.drawBitmap(bmp, 0, 0, lassoPaint);
                    }
                } else if (lType == MODE_AUTO_ERASE) {
                    if (displayBitmap != null) {
                        Vector lPoints = (Vector) pointLists.get(i);
                        for (int j = 0; j < lPoints.size(); j++) {
                            Point lPoint = (Point) lPoints.get(j);
                            displayBitmap.setPixel(lPoint.x, lPoint.y, Color.TRANSPARENT);
                        }
                    }
                }
            }
            if (!forShare) {
                // Restore overlay: the original is drawn, tinted green at alpha 150, and the
                // current result is drawn on top, so erased areas show as tinted original that the
                // user can paint back. The copy is taken first because canvas draws onto
                // displayBitmap itself.
                if (mode == MODE_RESTORE) {
                    if (displayBitmap != null && sourceBitmap != null) {
                        Bitmap copiedDisplayImg = displayBitmap.copy(displayBitmap.getConfig(), false);
                        canvas.drawBitmap(sourceBitmap, 0, 0, null);
                        canvas.drawColor(Color.argb(150, 0, 255, 20));
                        canvas.drawBitmap(copiedDisplayImg, 0, 0, null);
                    }
                }
                touchImageView.invalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the brush preview to the touch point; radius is half of brushSize in screen pixels,
     * and the preview applies offsetY itself.
     */
    public final void updateBrushView(float eventX, float eventY) {
        try {
            brushView.offset = offsetY;
            brushView.centerX = eventX;
            brushView.centerY = eventY;
            brushView.radius = brushSize / 2;
            brushView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties both the history and the redo lists together, keeping all eight lists consistent,
     * and dims both buttons.
     */
    public final void clearHistory() {
        pointLists.clear();
        redoPointLists.clear();
        paths.clear();
        strokeWidths.clear();
        strokeModes.clear();
        redoPaths.clear();
        redoStrokeWidths.clear();
        redoStrokeModes.clear();
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.setUndoButtonAlpha(0.5f);
            activity.setRedoButtonAlpha(0.5f);
            activity.updateHistoryCount(paths.size(), redoPaths.size());
        }
    }

    /**
     * Called when a new stroke starts, since redo entries no longer fit once the history has
     * branched.
     */
    public final void clearRedoHistory() {
        redoPointLists.clear();
        redoPaths.clear();
        redoStrokeWidths.clear();
        redoStrokeModes.clear();
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.setRedoButtonAlpha(0.5f);
            activity.updateHistoryCount(paths.size(), redoPaths.size());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to EraserActivity; a different host activity throws ClassCastException
        // here.
        activity = (EraserActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity set in onAttach, which runs before onCreate.
        imageLoader = Glide.with(activity);
        final Bundle bundle = getArguments();
        Log.i(TAG, "bundle: " + bundle);
        if (bundle != null) {
            // img_path is the image to edit and bg_image an optional background loaded later by
            // loadImage; both stay null without arguments.
            imagePath = bundle.getString("img_path");
            bgImagePath = bundle.getString("bg_image");
        }
        Log.i(TAG, "PATH_EDITED_IMG: " + imagePath);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eraser, container, false);
    }

    @Override
    public final void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Replays the history without the restore overlay before the bitmaps are freed.
        redraw(true);
        recycleBitmaps();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after onDestroyView; fields already nulled there are skipped.
        recycleBitmaps();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isForeground = true;
        // After 250 ms, shows any pending message once and then clears it, provided the fragment
        // is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityCheck.isContextAlive(activity) && isAdded()) {
                    String s = pendingMessage;
                    if (s != null && !s.isEmpty()) {
                        Log.i(TAG, "Message auto refresh: " + pendingMessage);
                        showErrorImage(pendingMessage);
                        pendingMessage = "";
                    }
                }
            }
        }, 250);
    }

    /**
     * Routes each touch to pan and zoom, to a brush stroke, to a lasso outline or to a magic-wand
     * pick depending on mode. Always returns true for the handled actions so the whole gesture
     * stays with this listener.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        int action = event.getAction();

        // Because && binds tighter than ||, this is zoom mode, or more than one finger while
        // isForceDraw is off. A partly drawn stroke is abandoned: redraw wipes its pixels from
        // displayBitmap and the path is reset before the event goes to touchImageView.
        if (isZoomMode || event.getPointerCount() != 1 && !isForceDraw) {
            if (moveCount > 0) {
                if (mode == MODE_ERASER
                        || mode == MODE_RESTORE) {
                    redraw(false);
                    currentPath.reset();
                } else if (mode == MODE_LASSO) {
                    brushView.lassoPath.reset();
                    brushView.invalidate();
                    currentPath.reset();
                }
                moveCount = 0;
            }
            touchImageView.onTouchEvent(event);
            touchState = 0;
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {//on touching down
            Log.d("action", " action_down");
            isDrawAnything = false;
            touchImageView.onTouchEvent(event);
            touchState = 1;
            moveCount = 0;
            isForceDraw = false;
            if (mode == MODE_ERASER
                    || mode == MODE_RESTORE
                    || mode == MODE_LASSO) {//actual lasso
                // Screen to bitmap mapping: subtract the offset and the image translation, then
                // divide by zoom. Example: x 540, translation x 40, zoom 2 gives bitmap x 250, and
                // a 60 px brush gives strokeWidth 30 so the stroke matches the on-screen size.
                float x = event.getX();
                float y = event.getY();
                float zoom = 0;
                try {
                    zoom = touchImageView.getCurrentZoom();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    float newY = y - offsetY;//for transform with path
                    //Clear redo history
                    if (redoPaths.size() > 0) {
                        // Starting a new stroke makes the redo entries invalid.
                        clearRedoHistory();
                    }
                    PointF pointF = getImageTransform();
                    currentPath.moveTo(
                            (int) ((x - pointF.x) / zoom),
                            (int) ((newY - pointF.y) / zoom));
                    strokeWidth = (int) (brushSize / zoom);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (mode == MODE_LASSO) {
                // The lasso outline in brushView stays in screen coordinates shifted by the brush
                // offset; currentPath holds the same outline in bitmap coordinates.
                Path lassoPath = brushView.lassoPath;
                lassoPath.reset();
                lassoPath.moveTo(event.getX(), event.getY() - brushView.offset);
            }
            updateBrushView(event.getX(), event.getY());
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {//on touching move
            if (touchState != 1)
                return true;
            touchX = event.getX();
            touchY = event.getY();
            if (mode == MODE_LASSO) {
                brushView.lassoPath.lineTo(event.getX(), event.getY() - brushView.offset);
            }
            updateBrushView(touchX, touchY);
            // Magic mode only moves the preview while dragging; the pick happens on release.
            if (mode == MODE_MAGIC)
                return true;
            if (displayBitmap != null) {
                // Counts moves up to moveThreshold; on reaching it, isForceDraw stops a second
                // finger from cancelling the stroke.
                if (moveCount < moveThreshold) {
                    moveCount++;
                    if (moveCount == moveThreshold) {
                        isForceDraw = true;
                    }
                }
                float imageZoom = 0;
                try {
                    imageZoom = touchImageView.getCurrentZoom();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                float newY = touchY - offsetY;//dist offset
                PointF pointF = getImageTransform();
                int calculatedTouchX = (int) ((touchX - pointF.x) / imageZoom);
                int calculatedTouchY = (int) ((newY - pointF.y) / imageZoom);
                // The checks are strict, so a point on row or column 0 does not count as drawing
                // inside the image.
                if (!isDrawAnything && calculatedTouchX > 0
                        && calculatedTouchX < displayBitmap.getWidth()
                        && calculatedTouchY > 0 && calculatedTouchY < displayBitmap.getHeight()) {
                    isDrawAnything = true;
                }

                currentPath.lineTo(calculatedTouchX, calculatedTouchY);
            }
            // Lasso only builds the outline while moving; the cut is applied on release.
            if (mode == MODE_LASSO)
                return true;
            try {
                Paint paint = new Paint();
                // The whole currentPath is drawn again on each move, so displayBitmap always shows
                // the full stroke so far.
                if (mode == MODE_ERASER) {
                    paint.setStrokeWidth(strokeWidth);
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Join.ROUND);
                    paint.setStrokeCap(Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(Mode.SRC));
                } else if (mode == MODE_RESTORE) {
                    paint.setStrokeWidth(strokeWidth);
                    paint.setStyle(Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Join.ROUND);
                    paint.setStrokeCap(Cap.ROUND);
                    Shader shader = new BitmapShader(sourceBitmap, TileMode.REPEAT, TileMode.REPEAT);
                    // The shader supplies the pixel colors from sourceBitmap, so the red color
                    // does not appear in the stroke.
                    paint.setColor(Color.RED);
                    paint.setShader(shader);
                }
                canvas.drawPath(currentPath, paint);
                touchImageView.invalidate();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            Log.d("EraserFragment", "action -> ACTION_POINTER_UP || ACTION_UP");
            if (touchState == 1) {
                if (mode == MODE_MAGIC) {// color selection for the magic wand
                    float magicX = event.getX();
                    float magicY = event.getY();
                    if (displayBitmap != null) {
                        int width = (int) magicX;
                        try {
                            // The pixel here is read at raw screen coordinates and only logged;
                            // the selection below uses mapped coordinates.
                            int clickedPixel = displayBitmap.getPixel(width, (int) (magicY - brushView.offset));
                            Log.i(TAG, "Touch color: " + String.format(getString(R.string.hex_color), clickedPixel & 0x00ffffff));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        isPixelSelected = false;
                        float t = 0;
                        try {
                            t = touchImageView.getCurrentZoom();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        PointF pointF = getImageTransform();
                        //Adjust with image rendered x,y
                        int bitmapX = (int) ((magicX - pointF.x) / t);
                        // Same mapping as for strokes, using brushView.offset in place of offsetY.
                        int bitmapY = (int) ((magicY - brushView.offset - pointF.y) / t);
                        // Bounds include 0 here, unlike the drawing check; a pick outside the
                        // bitmap leaves isPixelSelected false.
                        if (bitmapX >= 0 && bitmapX < displayBitmap.getWidth() && bitmapY >= 0 && bitmapY < displayBitmap.getHeight()) {//in range of drawable bitmap
                            isPixelSelected = true;
                            selectedX = bitmapX;
                            selectedY = bitmapY;
                            isThresholdChanged = false;
                            Log.i(TAG, "(Calc) Bitmap Width: " + selectedX + "\t Bitmap Height: " + selectedY);
                            startFloodFill();
                        } else {
                            Log.i(TAG, "Out of bound pixel");
                        }
                    }
                } else if (mode == MODE_BACKSPLASH) {
                    Log.e(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                } else if ((mode == MODE_ERASER
                        || mode == MODE_RESTORE
                        || mode == MODE_LASSO) && moveCount > 0) {
                    if (mode == MODE_LASSO) {
                        brushView.lassoPath.reset();
                        brushView.invalidate();
                        if (isDrawAnything && displayBitmap != null) {
                            // keep only the part of the image inside the lasso path
                            try {
                                // Same cut as the lasso replay in redraw, applied live to
                                // displayBitmap with the finished path.
                                Bitmap bmp = displayBitmap.copy(displayBitmap.getConfig(), true);
                                new Canvas(bmp).drawBitmap(displayBitmap, 0, 0, null);
                                canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);
                                canvas.drawPath(currentPath, paint);
                                paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                                canvas.drawBitmap(bmp, 0, 0, paint);
                                touchImageView.invalidate();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.i(TAG, "isDrawAnything: " + isDrawAnything);
                    // A stroke that never reached inside the image is dropped instead of being
                    // saved to the history.
                    if (isDrawAnything) {
                        saveHistory();
                    } else {
                        currentPath.reset();
                    }
                }
            }
            // Every release resets the gesture state, whether or not the stroke was committed.
            isForceDraw = false;
            moveCount = 0;
            touchState = 0;
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates all history lists and reads saved brush settings before the image load is
        // started, since onTouch and loadImage use them.
        containerView = (RelativeLayout) view.findViewById(R.id.container_view);
        brushView = view.findViewById(R.id.imgBrush);
        touchImageView = view.findViewById(R.id.imgTouchView);
        progressBar = view.findViewById(R.id.progressBar);
        bgImageView = view.findViewById(R.id.bgImageView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        currentPath = new Path();
        currentPoints = new Vector();
        isZoomMode = false;
        moveThreshold = 20;
        paths = new ArrayList();
        strokeModes = new Vector();
        strokeWidths = new Vector();
        touchState = 0;
        mode = MODE_ERASER;
        brushSize = 20 + SessionManager.getInstance().getEraserLastSize();
        offsetY = SessionManager.getInstance().getEraserLastOffset();
        touchX = 0;
        touchY = 0;
        pointLists = new ArrayList();
        redoPointLists = new ArrayList();
        redoPaths = new ArrayList();
        redoStrokeModes = new Vector();
        redoStrokeWidths = new Vector();
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenSize = new Point();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpi_ = metrics.density;
        display.getSize(screenSize);
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            Log.i(TAG, "actionBarHeight " + actionBarHeight);
        }
        // Height available for the image: screen height minus the two footer dimensions and the
        // action bar height, which is 0 if the theme does not resolve actionBarSize.
        containerHeight = screenSize.y -
                activity.getResources().getDimensionPixelSize(R.dimen.main_footer_height) -
                activity.getResources().getDimensionPixelSize(R.dimen.sbmain_footer_height) - actionBarHeight;
        Log.i(TAG, "BitmapContainerHeight " + containerHeight);
        isLoading = false;
        // The progress dialog stays up while the image loads.
        showProgressDialog();
        if (imageLoader == null)
            imageLoader = Glide.with(activity);
        // Loads the bitmap with Glide at immediate priority; the result goes to ResourceTarget and
        // LoadCallback, which are given this fragment.
        imageLoader.asBitmap().load(imagePath).priority(Priority.IMMEDIATE).listener(new LoadCallback(this, 1)).into(new ResourceTarget(this, 2));
    }

    /**
     * Starts a flood fill from selectedX, selectedY on a FloodFillTask; a pick on an already
     * transparent pixel cancels the selection instead.
     */
    public final void startFloodFill() {
        try {
            int selectedPixel = displayBitmap.getPixel(selectedX, selectedY);
            Log.i(TAG, "selectedPixel: " + String.format(getString(R.string.hex_color), selectedPixel & 0x00ffffff));

            if (selectedPixel == Color.TRANSPARENT) {
                Log.i(TAG, "selected TRANSPARENT pixel");
                isPixelSelected = false;
                return;
            }
            new FloodFillTask(this, 0).execute();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters restore mode and draws the tinted-original overlay, the same as redraw does; the
     * overlay is drawn only when switching in, so tint layers do not pile up. Without both bitmaps
     * the mode stays unchanged.
     */
    @Override
    public final void setRestoreMode() {
        if (displayBitmap != null && sourceBitmap != null) {
            try {
                if (mode != MODE_RESTORE) {
                    Bitmap copiedDisplayImg = displayBitmap.copy(displayBitmap.getConfig(), false);
                    canvas.drawBitmap(sourceBitmap, 0, 0, null);//background image
                    canvas.drawColor(Color.argb(150, 0, 255, 20));
                    canvas.drawBitmap(copiedDisplayImg, 0, 0, null);
                }
                isZoomMode = false;
                mode = MODE_RESTORE;
                brushView.setMode(1);
                brushView.invalidate();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the dialog once and reuses it afterwards, showing it again only if it is hidden.
     */
    public final void showProgressDialog() {
        try {
            if (ActivityCheck.isContextAlive(activity)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message as a snackbar anchored on bgImageView; nothing is shown once the view is
     * gone or the activity is no longer alive.
     */
    public final void showErrorImage(String errMsg) {
        if (ActivityCheck.isContextAlive(activity) && bgImageView != null) {
            try {
                ActivityCheck.showSnackbarText(activity, bgImageView, errMsg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called with the result of the main image load. On failure a bundled drawable takes the place
     * of the image, and if no bitmap at all is available the activity finishes.
     */
    public final void loadImage(boolean isOk) {
        if (ActivityCheck.isContextAlive(activity)) {
            if (!isOk) {
                try {
                    showErrorImage(getString(R.string.err_process_img));
                    Resources res = getResources();
                    Log.i(TAG, "Generating bitmap from drawable resource");
                    loadedBitmap = BitmapFactory.decodeResource(res, R.drawable.app_img_loader);
                } catch (Throwable e) {
                    e.printStackTrace();
                    loadedBitmap = null;
                }
            }
            if (loadedBitmap == null) {//bitmap could not be created, finish the activity
                showErrorImage(getString(R.string.err_process_img));
                activity.finish();
            } else {
                // An optional background image loads into bgImageView with the progress bar shown;
                // without one the bar is hidden.
                if (bgImagePath != null && bgImagePath.length() != 0) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);
                    if (imageLoader != null && bgImageView != null && bgImagePath != null && !bgImagePath.isEmpty())
                        imageLoader.load(bgImagePath).listener(new LoadCallback(this, 0)).into(bgImageView);
                } else {//NO_BACKGROUND_IMAGE
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
                if (ActivityCheck.isContextAlive(activity)) {
                    try {
                        // Old bitmaps are freed before rebuilding. The baseline is a mutable
                        // ARGB_8888 copy of the fitted source, and displayBitmap is a blank bitmap
                        // of the same size that canvas draws the baseline into.
                        isBitmapScaled = false;
                        if (sourceBitmap != null) {
                            sourceBitmap.recycle();
                            sourceBitmap = null;
                        }
                        if (displayBitmap != null) {
                            displayBitmap.recycle();
                            displayBitmap = null;
                        }
                        canvas = null;
                        sourceBitmap = createFitBitmap();
                        erasedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        displayBitmap = Bitmap.createBitmap(erasedBitmap.getWidth(),
                                erasedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(displayBitmap);
                        canvas.drawBitmap(erasedBitmap, 0, 0, null);
                        touchImageView.setImageBitmap(displayBitmap);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(activity, R.string.err_process_img, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                    // The touch listener is attached only after the bitmaps exist, because onTouch
                    // draws on them.
                    touchImageView.setOnTouchListener(this);
                    try {
                        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
                            FragmentManager fragmentManager = getChildFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The toolbar receives this fragment as both toolState and callback,
                            // which is how its buttons reach the mode setters, undo, redo and
                            // setBrushSize.
                            EraserToolbarFragment eraserToolbarFragment = new EraserToolbarFragment();
                            eraserToolbarFragment.toolState = this;
                            eraserToolbarFragment.callback = this;
                            fragmentTransaction.replace(R.id.menu_footer, eraserToolbarFragment, null);
                            fragmentTransaction.commit();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A fresh image starts with empty history and dimmed undo and redo buttons.
                    clearHistory();
                }
                if (ActivityCheck.isContextAlive(activity) && isAdded()) {
                    activity.eraserFragment = this;
                }
                // Places the brush preview at the screen center.
                updateBrushView(screenSize.x / 2, screenSize.y / 2);
            }
        }
    }

    @Override
    public final void redo() {
        isPixelSelected = false;
        int size = redoPaths.size();
        if (size != 0) {
            if (size == 1 && ActivityCheck.isContextAlive(activity) && isAdded()) {
                activity.setRedoButtonAlpha(0.5f);
            }
            paths.add(redoPaths.remove(size - 1));
            strokeModes.add(redoStrokeModes.remove(size - 1));
            strokeWidths.add(redoStrokeWidths.remove(size - 1));
            pointLists.add(redoPointLists.remove(size - 1));
            if (ActivityCheck.isContextAlive(activity) && isAdded()) {
                activity.setUndoButtonAlpha(1.0f);
            }
            redraw(false);
        }
        if (ActivityCheck.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryCount(paths.size(), redoPaths.size());
        }
    }

    @Override
    public final void setBrushSize(int size, boolean isLastSave) {
        // In magic mode the slider sets the color tolerance, which is persisted and immediately
        // re-runs the fill from the same pick; isThresholdChanged marks that re-run.
        if (mode == MODE_MAGIC) {//magic wand
            colorThreshold = size;
            SessionManager prefs = SessionManager.getInstance();
            ((SharedPreferences.Editor) prefs.editor).putInt("eraser_auto_last_threshold", colorThreshold);
            ((SharedPreferences.Editor) prefs.editor).apply();
            if (!isPixelSelected)
                return;
            isThresholdChanged = true;
            startFloodFill();
        } else if (mode == MODE_BACKSPLASH) {//no brush size in this mode
        } else {//brush like eraser/restoring
            // Otherwise the slider sets the brush. Example: size 40 gives brushSize 60 and a
            // preview radius of 30, saved as a float only when isLastSave is true.
            brushSize = 20.0F + size;
            if (isLastSave) {
                SessionManager prefs = SessionManager.getInstance();
                ((SharedPreferences.Editor) prefs.editor).putFloat("eraser_last_size", size);
                ((SharedPreferences.Editor) prefs.editor).apply();
            }
            brushView.radius = brushSize / 2;
            brushView.invalidate();
        }
    }

    /**
     * While isZoomMode is true, onTouch sends every event to touchImageView; any other mode setter
     * clears it.
     */
    @Override
    public final void setZoomMode() {
        try {
            isZoomMode = true;
            brushView.setMode(0);
            brushView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
