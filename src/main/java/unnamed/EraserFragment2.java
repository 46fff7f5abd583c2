/*
 * Loads an image through Glide, scales it to the screen and lets the user erase, restore,
 * lasso-crop or auto-select pixels with touch strokes. Three bitmaps work together: originalBitmap
 * keeps the unedited scaled image, workingBitmap is the base that old strokes are committed into,
 * and maskBitmap is the displayed result that workingCanvas rebuilds by replaying the stroke
 * history over workingBitmap. Each finished stroke adds one entry at the same index to four
 * parallel lists (path, mode, size, points). Undo and redo move the last entry between those lists
 * and their redo twins, then redraw. A toolbar child fragment calls back into the mode, brush and
 * history methods, and the host activity receives the history button state and the final result
 * path.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.image.ui.eraser.view.BrushView;
import com.image.ui.eraser.view.TouchImageView;

import com.onestory.storymaker.R;
import com.video.ui.eraser.EraserActivityVideo;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Serves as the touch listener of the zoomable image view and as the callback target of the
 * toolbar fragment. The tool state lives in plain int mode codes and public fields, which
 * collaborators read and write directly.
 */
@SuppressWarnings("deprecation")
public class EraserFragment2 extends Fragment implements View.OnTouchListener, EraserToolListener,
        BrushChangeListener, HistoryListener {
    /**
     * Mode codes held in eraseMode. The toolbar setters assign 1, 2, 4 and 7, and modeHistory
     * records the code used to replay each stroke.
     */
    private static final int ERASER_MODE_ERASER = 1;
    private static final int ERASER_MODE_RESTORE = 2;
    private static final int ERASER_MODE_AUTO_TRANSPARENT = 3;
    private static final int ERASER_MODE_AUTO_SELECT = 4;
    // Mode stored in the history for auto-selected pixels
    private static final int ERASER_MODE_AUTO = 6;
    /**
     * Lasso strokes keep this code in the history, so redrawCanvas can replay them as a crop to
     * the closed path.
     */
    private static final int ERASER_MODE_LASSO = 7;

    /**
     * Static, so the value is shared by every instance and survives this fragment. onBgChanged
     * flips it on each background change.
     */
    public static boolean bgSwitched = false;
    public static boolean sharedFlag = false;

    /**
     * Set in onAttach. It receives undo/redo button state through setUndoAlpha, setRedoAlpha and
     * updateHistoryButtons, and is finished with a result in goToFinalScreen.
     */
    public EraserActivityVideo activity;
    public RelativeLayout containerView;
    public BrushView brushView;
    public TouchImageView touchView;
    public ProgressBar progressBar;
    public ImageView bgImageView;

    /**
     * Stroke in progress, in bitmap coordinates. undoEraseArray hands this object to pathHistory
     * and replaces it with a new Path, so stored entries are never changed by later strokes.
     */
    public Path currentPath;
    public Bitmap scratchBitmap;
    /**
     * Point list saved next to each stroke in pointsHistory. For auto entries, its points are the
     * pixel coordinates that are set to 0 on replay; for other modes it is stored empty, so the
     * indexes stay aligned.
     */
    public Vector currentPoints;
    /**
     * pointsHistory, pathHistory, modeHistory and sizeHistory must always have the same length,
     * because index i in each describes the same stroke. The redo lists follow the same rule.
     */
    public ArrayList pointsHistory;
    public ArrayList redoPointsHistory;
    public ArrayList pathHistory;
    public ArrayList redoPathHistory;
    public Vector modeHistory;
    public Vector redoModeHistory;
    public Vector sizeHistory;
    public Vector redoSizeHistory;
    /**
     * Number of ACTION_MOVE events after which a stroke is committed to drawing, even if more
     * fingers touch down.
     */
    public int moveThreshold;
    /**
     * Counts move events in the current gesture, up to moveThreshold. A value above zero means a
     * stroke has started and must be finished or discarded.
     */
    public int moveCount;
    /**
     * 1 while a single-finger gesture that began with ACTION_DOWN is being tracked. 0 makes later
     * MOVE and UP events do nothing until the next DOWN.
     */
    public int gestureActive;
    public int eraseMode;
    /**
     * Per-channel tolerance (0 to 255 makes sense) that isSimilarColor uses. The saved value is
     * loaded when the instance is constructed.
     */
    public int autoThreshold = SessionManager.getInstance().getEraserAutoLastThreshold();
    /**
     * Stroke width in bitmap pixels, worked out on ACTION_DOWN from brushRadius and the current
     * zoom, and saved into sizeHistory.
     */
    public int strokeSize;
    public int containerHeight = 0;
    public float touchX;
    public float touchY;
    /**
     * Brush diameter in screen pixels: the saved slider value plus 20. For example, a saved size
     * of 30 gives 50, drawn as a cursor of radius 25.
     */
    public float brushRadius = SessionManager.getInstance().getEraserLastSize() + 20.0F;
    /**
     * Vertical distance in screen pixels that drawing happens above the finger. It is subtracted
     * from every touch y before conversion.
     */
    public int brushOffset = SessionManager.getInstance().getEraserLastOffset();
    /**
     * Set once moveThreshold move events have passed. While true, a second pointer no longer
     * diverts the gesture into pan/zoom.
     */
    public boolean pendingDraw;
    /**
     * When true, every touch is forwarded to touchView for pan and zoom, and no drawing happens.
     */
    public boolean panMode;
    /**
     * Unedited image at display size. The restore brush and the restore overlay sample their
     * pixels from it.
     */
    public Bitmap originalBitmap = null;
    /**
     * Base layer that redrawCanvas draws first. Strokes pushed out of the 150-entry history are
     * baked into it permanently.
     */
    public Bitmap workingBitmap = null;
    /**
     * Bitmap that touchView displays and workingCanvas draws into. It always reflects
     * workingBitmap plus the replayed history and any live stroke.
     */
    public Bitmap maskBitmap = null;
    /**
     * Draws into maskBitmap, not workingBitmap, despite the name.
     */
    public Canvas workingCanvas = null;

    public String editedImagePath;
    public String bgImagePath;
    /**
     * Bitmap coordinates of the pixel tapped in auto-select mode, read by startAutoSelect.
     */
    public int selectedY;
    public int selectedX;
    /**
     * True once a tap has landed inside the bitmap in auto-select mode. It lets setBrushSize rerun
     * the selection when the threshold changes, and undo, redo and reset clear it.
     */
    public boolean hasPendingPixel;
    /**
     * Marks whether the current selection run was triggered by a threshold change (true) or by a
     * new tap (false).
     */
    public boolean thresholdChanged;
    /**
     * Becomes true only when a point of the current stroke lands strictly inside the bitmap.
     * Strokes drawn entirely outside are dropped instead of being saved to history.
     */
    public boolean isDrawAnything = false;
    public Point screenSize = null;


    /**
     * Decoded image before scaling. createScaledBitmap may return this same object as
     * originalBitmap.
     */
    public Bitmap sourceBitmap = null;
    public int screenWidth = 0;
    /**
     * True only when createScaledBitmap produced a new, smaller bitmap.
     */
    public boolean bitmapScaled = false;

    public ProgressDialog progressDialog;
    /**
     * Must be true for goToFinalScreen to act. It is reset there, so each share produces at most
     * one result.
     */
    public boolean shareStarted = false;
    public boolean loadingFlag = false;
    public boolean isForeground = true;
    public String defaultText = "";
    public RequestManager imageLoader;

    /**
     * Ends the editor with the saved image path as an Activity.RESULT_OK extra named img_path. It
     * runs only while the fragment is in the foreground and a share is in progress. A null or
     * empty path shows a save error instead of finishing.
     */
    public static void goToFinalScreen(EraserFragment2 eraserFragment, String outputPath) {
        Log.i("EraserFragment", "goToFinalScreen :  isForeground : " + eraserFragment.isForeground +
                " isShareStart : " + eraserFragment.shareStarted);
        if (!eraserFragment.isForeground || !eraserFragment.shareStarted) return;
        // Cleared before any work, so a repeated callback for the same share returns at the gate
        // above.
        eraserFragment.shareStarted = false;
        Log.i("EraserFragment","      ***********************       ");
        if (outputPath != null && outputPath.length() > 0) {
            // Skips setResult and finish when the activity is gone or the fragment is detached, so
            // a late callback after teardown has no effect.
            if (AppUtils.isContextAlive(eraserFragment.activity) && eraserFragment.isAdded()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("img_path", outputPath);
                intent.putExtras(bundle);
                eraserFragment.activity.setResult(Activity.RESULT_OK, intent);
                eraserFragment.activity.finish();
            }
        } else {
            eraserFragment.showErrorImage(eraserFragment.getString(R.string.err_save_img));
        }
    }

    /**
     * Shows msg as a snackbar anchored to bgImageView. It does nothing when the activity is not
     * alive or the view has not been bound yet, and any failure while showing is only logged.
     */
    public final void showErrorImage(String msg) {
        if (!AppUtils.isContextAlive(activity))
            return;
        if (bgImageView == null)
            return;

        try {
            AppUtils.showSnackbarText(activity, bgImageView, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a typed reference to the host. The cast throws ClassCastException if the fragment is
     * attached to any activity other than EraserActivityVideo.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Initialize activity
        activity = (EraserActivityVideo) this.getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity, which onAttach has already set because onAttach runs before onCreate. The
        // Glide requests are tied to that activity's lifecycle.
        imageLoader = Glide.with(activity);
        Bundle bundle = getArguments();
        Log.i("EraserFragment", "bundle: " + bundle);
        if (bundle != null) {
            // Either key may be missing, which leaves its path null. A null bgImagePath makes
            // loadImage skip the background image.
            editedImagePath = bundle.getString("img_path");
            bgImagePath = bundle.getString("bg_image");
        }
        Log.i("EraserFragment", "PATH_EDITED_IMG: " + editedImagePath);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_eraser_video, container, false);
    }

    /**
     * Binds the views, resets the stroke state and the history lists, measures the space available
     * for the image, and starts the asynchronous Glide load of editedImagePath. Nothing can be
     * drawn until that load leads to loadImage creating the bitmaps and installing the touch
     * listener.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = (RelativeLayout) view.findViewById(R.id.container_view);
        brushView = (BrushView) view.findViewById(R.id.imgBrush);
        touchView = (TouchImageView) view.findViewById(R.id.imgTouchView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        bgImageView = (ImageView) view.findViewById(R.id.bgImageView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // stores the strokes drawn by the user
        currentPath = new Path();
        currentPoints = new Vector();
        panMode = false;
        // 20 move events must pass before a second finger stops switching the gesture to pan/zoom.
        moveThreshold = 20;
        // stores the history of sketches and is used to undo sketches
        pathHistory = new ArrayList();
        modeHistory = new Vector();
        sizeHistory = new Vector();
        gestureActive = 0;
        eraseMode = ERASER_MODE_ERASER;
        // Read again here as well as at construction, so a size saved while a previous view
        // existed is picked up.
        brushRadius = SessionManager.getInstance().getEraserLastSize() + 20.0F;
        brushOffset = SessionManager.getInstance().getEraserLastOffset();
        touchX = 0f;
        touchY = 0f;
        pointsHistory = new ArrayList();
        redoPointsHistory = new ArrayList();
        redoPathHistory = new ArrayList();
        redoModeHistory = new Vector();
        redoSizeHistory = new Vector();
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        float density = getResources().getDisplayMetrics().density;
        display.getSize(screenSize);
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme defines no action bar size, actionBarHeight stays 0 and nothing is
        // subtracted for it.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            Log.i("EraserFragment", "actionBarHeight " + actionBarHeight);
        }
        // Height left for the image after the action bar and both footers. For example, a 2000 px
        // screen with footers of 100 and 60 and a 150 px action bar gives 1690. createScaledBitmap
        // uses it for portrait images.
        containerHeight = screenSize.y -
                activity.getResources().getDimensionPixelSize(R.dimen.main_footer_height) -
                activity.getResources().getDimensionPixelSize(R.dimen.sbmain_footer_height) -
                actionBarHeight;
        Log.i("EraserFragment", "BitmapContainerHeight " + containerHeight);
        loadingFlag = false;
        String path = editedImagePath;
        // The progress dialog stays up until something calls dismissProgress. This fragment calls
        // it only in onDestroy.
        showProgress();

        if (imageLoader == null) {
            imageLoader = Glide.with(activity);
        }
        // Requests a Bitmap at immediate priority. The outcome goes to a LoadCallback and a
        // ResourceTarget, both built with this fragment.
        imageLoader.asBitmap().load(
                path).priority(
                Priority.IMMEDIATE).listener(
                new LoadCallback(this, 1)).into(new ResourceTarget(this, 3));
    }

    /**
     * Builds the editing bitmaps from sourceBitmap, loads the optional background, installs the
     * touch listener and the toolbar, and clears history. With useFallback false, sourceBitmap is
     * replaced by a drawable resource and an error message is shown first. With true, whatever
     * sourceBitmap already holds is used. If no source exists, the activity is finished.
     */
    public final void loadImage(boolean useFallback) {
        if (!AppUtils.isContextAlive(activity))
            return;
        // A decode failure leaves sourceBitmap null, which sends control to the finish branch
        // below.
        if (!useFallback) {
            try {
                showErrorImage(getString(R.string.err_process_img));
                Log.i("EraserFragment", "Generating bitmap from drawable resource");
                sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_img_loader);
            } catch (Throwable e) {
                e.printStackTrace();
                sourceBitmap = null;
            }
        }

        if (sourceBitmap != null) {
            // The progress bar is shown while the background loads and hidden when there is no
            // background. Hiding it afterwards is left to the LoadCallback given the request.
            if (bgImagePath != null && bgImagePath.length() != 0) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (imageLoader != null && bgImageView != null) {
                    if (bgImagePath != null && !bgImagePath.isEmpty()) {
                        imageLoader.load(bgImagePath).listener(new LoadCallback(this, 0)).into(bgImageView);
                    }
                }
            } else if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            if (AppUtils.isContextAlive(activity)) {
                try {
                    bitmapScaled = false;
                    // Recycles the previous bitmaps first, so calling loadImage again does not
                    // keep two image sets in memory.
                    if (originalBitmap != null) {
                        originalBitmap.recycle();
                        originalBitmap = null;
                    }
                    if (maskBitmap != null) {
                        maskBitmap.recycle();
                        maskBitmap = null;
                    }
                    this.workingCanvas = null;
                    this.originalBitmap = createScaledBitmap();
                    // workingBitmap must be mutable, because strokes are later drawn and set into
                    // it directly.
                    workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // maskBitmap starts as a blank ARGB_8888 bitmap of the same size and gets the
                    // image drawn in, so the pixels seen on screen are separate from the base
                    // layer.
                    this.maskBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    this.workingCanvas = new Canvas(this.maskBitmap);
                    this.workingCanvas.drawBitmap(workingBitmap, 0f, 0f, null);
                    // touchView shows maskBitmap itself, so anything workingCanvas draws appears
                    // after touchView.invalidate().
                    touchView.setImageBitmap(maskBitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any failure here, out-of-memory included, ends the editor with a toast,
                    // because the code below needs all three bitmaps.
                    Toast.makeText(activity, R.string.err_process_img, Toast.LENGTH_LONG).show();
                    activity.finish();
                }

                // Registered only after the bitmaps exist, so onTouch never runs against a null
                // maskBitmap from this path.
                touchView.setOnTouchListener(this);

                try {
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        EraserToolbarFragment footerFragment = new EraserToolbarFragment();
                        // The toolbar reaches this fragment through both fields: one for tool and
                        // mode actions, the other for reading tool state.
                        footerFragment.callback = this;
                        footerFragment.toolState = this;
                        transaction.replace(R.id.menu_footer, footerFragment, null);
                        transaction.commit();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Old history refers to the previous bitmaps, so it is dropped along with the
                // undo/redo button state.
                clearAllHistory();
            }
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.eraserFragment = this;
            }
            // Puts the brush cursor at the screen centre until the first touch.
            updateBrushCursor((float) (screenSize.x / 2), (float) (screenSize.y / 2));
        } else {
            // Reached when no source bitmap could be obtained.
            showErrorImage(getString(R.string.err_process_img));
            activity.finish();
        }
    }

    /**
     * Scales sourceBitmap down to fit the screen. A landscape image is fitted to screenWidth and a
     * portrait or square one to containerHeight, keeping the aspect ratio. For example, 2000x1000
     * with screenWidth 1080 becomes 1080x540, scale 0.54. 1000x2000 with containerHeight 1500
     * becomes 750x1500, scale 0.75.
     */
    public final Bitmap createScaledBitmap() {
        float imgWidth = (float) sourceBitmap.getWidth();
        float imgHeight = (float) sourceBitmap.getHeight();
        float targetWidth = 0f;
        float targetHeight = 0f;
        if (imgWidth > imgHeight) {
            targetWidth = screenWidth;
            targetHeight = targetWidth * imgHeight / imgWidth;
        } else {
            targetHeight = containerHeight;
            targetWidth = targetHeight * imgWidth / imgHeight;
        }
        // The image is never enlarged. A 500x400 image on a 1080 px wide screen is returned
        // unchanged and bitmapScaled stays false.
        if (targetWidth > imgWidth || targetHeight > imgHeight) return sourceBitmap;

        Bitmap scaledBitmap = null;
        int pWidth = (int) targetWidth;
        int pHeight = (int) targetHeight;
        try {
            scaledBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            // A single scale taken from the width. Because targetHeight came from the same ratio,
            // the vertical translation below works out to zero apart from float rounding.
            float scale = targetWidth / imgWidth;
            float xTranslation = 0.0f;
            float yTranslation = (targetHeight - imgHeight * scale) / 2.0f;
            Matrix transformation = new Matrix();
            transformation.postTranslate(xTranslation, yTranslation);
            // preScale after postTranslate makes the matrix scale first and then translate.
            transformation.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(sourceBitmap, transformation, paint);
            bitmapScaled = true;
            return scaledBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return sourceBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return sourceBitmap;
        }
    }

    /**
     * Moves the on-screen brush cursor to the given screen point. BrushView receives half of
     * brushRadius as its radius and the current offset, so its drawing position matches where
     * strokes land. Errors are only logged.
     */
    public final void updateBrushCursor(float xPos, float yPos) {
        try {
            brushView.offset = brushOffset;
            brushView.centerX = xPos;
            brushView.centerY = yPos;
            brushView.radius = brushRadius / 2;
            brushView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the fragment as foreground, which goToFinalScreen requires, and posts a
     * DelayedRefreshTask2 to run 250 ms later on the main thread.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isForeground = true;
        new Handler().postDelayed(new DelayedRefreshTask2(this, 0), 250);
    }

    /**
     * Empties all eight history lists and dims both undo and redo to half alpha. It touches the
     * activity only while the activity is alive and the fragment is attached.
     */
    public final void clearAllHistory() {
        pointsHistory.clear();
        redoPointsHistory.clear();
        pathHistory.clear();
        sizeHistory.clear();
        modeHistory.clear();
        redoPathHistory.clear();
        redoSizeHistory.clear();
        redoModeHistory.clear();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.setUndoAlpha(0.5F);
            activity.setRedoAlpha(0.5F);
            activity.updateHistoryButtons(pathHistory.size(), redoPathHistory.size());
        }
    }

    /**
     * Checks the tapped pixel in maskBitmap and hands the selection to a PixelSelectTask running
     * in the background. Bad coordinates or any other failure are only logged.
     */
    public final void startAutoSelect() {
        try {
            int selectedPixel = maskBitmap.getPixel(selectedX, selectedY);
            String msg = "selectedPixel: " + String.format(getString(R.string.hex_color), selectedPixel & 0xFFFFFF);
            Log.i("EraserFragment", msg);
            // Only a pixel value of exactly 0 (fully transparent) stops the selection. It also
            // clears hasPendingPixel, so threshold changes do not rerun the selection on it.
            if (selectedPixel == 0) {
                Log.i("EraserFragment", "selected TRANSPARENT pixel");
                hasPendingPixel = false;
                return;
            }
            new PixelSelectTask(this, 0).execute(new Void[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each touch either to pan/zoom on touchView or to drawing, depending on the mode and
     * the pointer count. Screen coordinates become bitmap coordinates by subtracting the brush
     * offset from y, subtracting the image translation and dividing by zoom. Strokes build
     * currentPath during MOVE and are saved to history on UP.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        int action = event.getAction();
        // Pan mode, or a second finger before pendingDraw is set, turns the gesture into pan/zoom.
        if (panMode || (event.getPointerCount() != 1 && !pendingDraw)) {
            // A partly drawn eraser or restore stroke is undone by replaying history without it,
            // and a lasso outline is discarded. This way a pinch that starts as one finger leaves
            // no mark.
            if (moveCount > 0) {
                switch (eraseMode) {
                    case ERASER_MODE_ERASER:
                    case ERASER_MODE_RESTORE:
                        redrawCanvas(false);
                        currentPath.reset();
                        break;

                    case ERASER_MODE_LASSO:
                        // Reset lasso path
                        brushView.lassoPath.reset();
                        currentPath.reset();
                        brushView.invalidate();
                        break;

                    default:
                        break;
                }
                moveCount = 0;
            }
            // Move photo along with pointer
            touchView.onTouchEvent(event);
            // Stops tracking, so MOVE and UP events of this gesture do nothing until the next
            // ACTION_DOWN.
            gestureActive = 0;
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("action", " action_down");
                isDrawAnything = false;
                // The DOWN is also passed to touchView, so it has a starting point if the gesture
                // later becomes a pan or zoom.
                touchView.onTouchEvent(event);
                gestureActive = 1;
                moveCount = 0;
                pendingDraw = false;
                switch (eraseMode) {
                    case ERASER_MODE_ERASER:
                    case ERASER_MODE_RESTORE:
                    case ERASER_MODE_LASSO:
                        float xPos = event.getX();
                        float yPos = event.getY();
                        try {
                            // If reading the zoom fails it stays 0, and the divisions below
                            // produce infinite or NaN coordinates.
                            double zoom = 0;
                            try {
                                // Get image zoom factor
                                zoom = touchView.getCurrentZoom();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            // Offset finger pixel
                            yPos = yPos - this.brushOffset;

                            // Any new stroke makes the redo history invalid.
                            if (redoPathHistory.size() > 0) {
                                // Clear any redo history
                                clearRedoHistory();
                            }

                            PointF translation = getImageTransform();
                            // Convert pixels to bitmap coordinates
                            xPos = (float) ((xPos - translation.x) / zoom);
                            yPos = (float) ((yPos - translation.y) / zoom);

                            // Truncates to whole pixels, so stroke points sit on integer bitmap
                            // coordinates.
                            xPos = (int) xPos;
                            yPos = (int) yPos;
                            // Begin sketch path
                            currentPath.moveTo(xPos, yPos);
                            // Keeps the brush the same size on screen at any zoom. A 50 px brush
                            // at zoom 2 draws a 25 px wide stroke in the bitmap.
                            strokeSize = (int) (brushRadius / (float) zoom);
                            break;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                }
                // The lasso outline shown on screen is kept separately by brushView in screen
                // coordinates, shifted up by the same offset. currentPath holds the same shape in
                // bitmap coordinates.
                if (eraseMode == ERASER_MODE_LASSO) {
                    float xPos = event.getX();
                    float yPos = event.getY();
                    brushView.lassoPath.reset();
                    brushView.lassoPath.moveTo(xPos, yPos - (float) brushView.offset);
                }
                updateBrushCursor(event.getX(), event.getY());
                return true;

            case MotionEvent.ACTION_MOVE:
                // Ignores moves that are not part of a tracked single-finger gesture.
                if (gestureActive != 1) return true;
                touchX = event.getX();
                touchY = event.getY();
                if (eraseMode == ERASER_MODE_LASSO) {
                    float xPos = event.getX();
                    float yPos = event.getY();
                    brushView.lassoPath.lineTo(xPos, yPos - (float) brushView.offset);
                }
                updateBrushCursor(touchX, touchY);
                // Auto-select only reacts to the lift, so dragging just moves the cursor.
                if (eraseMode == ERASER_MODE_AUTO_SELECT) {
                    return true;
                }

                if (maskBitmap != null) {
                    float xPos = this.touchX;
                    float yPos = this.touchY;
                    // Counting stops at moveThreshold. pendingDraw is set exactly once, on the
                    // 20th move.
                    if (moveCount < moveThreshold) {
                        moveCount++;
                        if (moveCount == moveThreshold) {
                            // Keep drawing even when more pointers go down
                            pendingDraw = true;
                        }
                    }

                    float zoom = 0;
                    try {
                        // Get current zoom factor
                        zoom = touchView.getCurrentZoom();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    yPos = yPos - this.brushOffset;
                    PointF translation = getImageTransform();

                    // Convert pixels to bitmap coordinates
                    xPos = (xPos - translation.x) / zoom;
                    yPos = (yPos - translation.y) / zoom;

                    int width = (int) xPos;
                    int height = (int) yPos;
                    // The bounds test is strict at 0, so a stroke that only touches row or column
                    // 0 still counts as drawing nothing.
                    if (!isDrawAnything && width > 0 && width < maskBitmap.getWidth() &&
                            height > 0 && height < maskBitmap.getHeight()) {
                        isDrawAnything = true;
                    }
                    // Draw a path
                    currentPath.lineTo(width, height);
                }
                // The lasso paints nothing while the finger moves. The crop is applied on lift.
                if (eraseMode == ERASER_MODE_LASSO) {
                    return true;
                }
                try {
                    Paint mPaint = new Paint();
                    // Transparent colour with SRC transfer writes alpha 0 into every covered
                    // pixel, which erases them and does not blend.
                    if (eraseMode == ERASER_MODE_ERASER) {
                        mPaint.setStrokeWidth(strokeSize);
                        mPaint.setColor(0);
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setAntiAlias(true);
                        mPaint.setStrokeJoin(Paint.Join.ROUND);
                        mPaint.setStrokeCap(Paint.Cap.ROUND);
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                    } else if (eraseMode == ERASER_MODE_RESTORE) { // Repair or restore
                        mPaint.setStrokeWidth(strokeSize);
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setAntiAlias(true);
                        mPaint.setStrokeJoin(Paint.Join.ROUND);
                        mPaint.setStrokeCap(Paint.Cap.ROUND);
                        BitmapShader shader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT);
                        mPaint.setColor(Color.RED);
                        mPaint.setShader(shader);
                    }
                    // The whole accumulated path is drawn again on every move. This is harmless
                    // here because eraser and restore strokes give the same pixels when redrawn.
                    workingCanvas.drawPath(currentPath, mPaint);
                    touchView.invalidate();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                Log.d("EraserFragment", "action -> ACTION_POINTER_UP || ACTION_UP");
                if (gestureActive == 1) {
                    switch (eraseMode) {
                        // Converts the lift position to bitmap coordinates and, when the point
                        // lies inside the bitmap, starts the colour selection there.
                        case ERASER_MODE_AUTO_SELECT: {
                            float xPos = event.getX();
                            float yPos = event.getY();
                            if (maskBitmap != null) {
                                hasPendingPixel = false;
                                double zoom = 0;
                                try {
                                    // Get image zoom factor
                                    zoom = touchView.getCurrentZoom();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                PointF translation = getImageTransform();
                                int pixelX = (int) (float) ((xPos - translation.x) / zoom);
                                // Offset finger pixel
                                int pixelY = (int) (float) ((yPos - brushView.offset - translation.y) / zoom);

                                if (pixelX >= 0 && pixelX < maskBitmap.getWidth() &&
                                        pixelY >= 0 && pixelY < maskBitmap.getHeight()) {
                                    // Get pixel at finger position
                                    hasPendingPixel = true;
                                    selectedX = pixelX;
                                    selectedY = pixelY;
                                    thresholdChanged = false;
                                    String msg = "(Calc) Bitmap Width: " + selectedX + "\t Bitmap Height: " + selectedY;
                                    Log.i("EraserFragment", msg);
                                    // Process auto select (with threshold)
                                    startAutoSelect();
                                } else {
                                    Log.i("EraserFragment", "Out of bound pixel");
                                }
                            }
                            break;
                        }
                        // Nothing is done on lift in this mode.
                        case ERASER_MODE_AUTO_TRANSPARENT:
                            Log.e("EraserFragment", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                            break;

                        case ERASER_MODE_ERASER:
                        case ERASER_MODE_RESTORE:
                        case ERASER_MODE_LASSO:
                            // A gesture with no move events is neither saved nor reset here.
                            if (moveCount > 0) {
                                // Finish drawing stroke path
                                if (eraseMode == ERASER_MODE_LASSO) {
                                    brushView.lassoPath.reset();
                                    brushView.invalidate();
                                    if (isDrawAnything && maskBitmap != null) {
                                        try {
                                            // Keeps a copy of the current pixels, clears
                                            // maskBitmap, fills the closed lasso path opaquely,
                                            // then draws the copy with SRC_IN. Only the pixels
                                            // inside the lasso survive.
                                            Bitmap clone = maskBitmap.copy(maskBitmap.getConfig(), true);
                                            Canvas canvas = new Canvas(clone);
                                            canvas.drawBitmap(maskBitmap, 0, 0, null);
                                            workingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                            Paint paint = new Paint();
                                            paint.setAntiAlias(true);
                                            workingCanvas.drawPath(currentPath, paint);
                                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                            workingCanvas.drawBitmap(clone, 0, 0, paint);
                                            touchView.invalidate();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                Log.i("EraserFragment", "isDrawAnything: " + isDrawAnything);
                                // Strokes that never entered the bitmap are thrown away, so they
                                // take no history slot and do not clear redo.
                                if (isDrawAnything)
                                    // Save history
                                    undoEraseArray();
                                else
                                    currentPath.reset();
                            }
                            break;

                        default:
                            break;
                    }
                }
                pendingDraw = false;
                moveCount = 0;
                gestureActive = 0;
                return true;
        }
        return false;
    }

    /**
     * Empties the four redo lists and dims the redo button. The undo history is left as it is.
     */
    public final void clearRedoHistory() {
        redoPointsHistory.clear();
        redoPathHistory.clear();
        redoSizeHistory.clear();
        redoModeHistory.clear();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.setRedoAlpha(0.5F);
            activity.updateHistoryButtons(pathHistory.size(), redoPathHistory.size());
        }
    }

    /**
     * Saves the finished stroke as one entry in the four parallel history lists and then starts a
     * fresh path and point list. When 150 entries already exist, the oldest is first drawn
     * permanently into workingBitmap and removed, so the history never goes above 150 and that
     * stroke can no longer be undone.
     */
    public final void undoEraseArray() {
        Log.i("EraserFragment", "undoEraseArray " + pathHistory.size());
        // Once 150 strokes are stored, commit the oldest stroke to the bitmap
        if (pathHistory.size() >= 150) {
            try {
                // Committing draws into workingBitmap, which every redraw starts from, so the
                // stroke keeps its effect after leaving the history.
                final Canvas tempCanvas = new Canvas(workingBitmap);
                // Get oldest stroke
                int mSize = (int) sizeHistory.get(0);
                int mMode = (int) modeHistory.get(0);
                Paint mPaint = new Paint();
                if (mMode == ERASER_MODE_ERASER) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_ERASER");
                    mPaint.setColor(0);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setStrokeJoin(Paint.Join.ROUND);
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    mPaint.setStrokeWidth(mSize);
                    tempCanvas.drawPath((Path) pathHistory.get(0), mPaint);
                } else if (mMode == ERASER_MODE_RESTORE) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_RESTORE");
                    mPaint.setStrokeWidth(mSize);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setStrokeJoin(Paint.Join.ROUND);
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    BitmapShader shader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    // The colour only adds opaque alpha, because the shader supplies the pixels
                    // from originalBitmap.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setShader(shader);
                    tempCanvas.drawPath((Path) pathHistory.get(0), mPaint);
                } else if (mMode == ERASER_MODE_LASSO) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_LASSO");
                    // Same crop as the live lasso, but applied to workingBitmap: copy, clear, fill
                    // the path, then draw the copy back with SRC_IN.
                    Bitmap imageClone = workingBitmap.copy(workingBitmap.getConfig(), true);
                    Canvas shapeMask = new Canvas(imageClone);
                    shapeMask.drawBitmap(workingBitmap, 0f, 0f, null);
                    final Canvas imageTarget = new Canvas(workingBitmap);
                    imageTarget.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    final Paint restorationPaint = new Paint();
                    restorationPaint.setAntiAlias(true);
                    imageTarget.drawPath((Path) pathHistory.get(0), restorationPaint);
                    restorationPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    imageTarget.drawBitmap(imageClone, 0f, 0f, restorationPaint);
                } else if (mMode == ERASER_MODE_AUTO) {
                    Log.i("EraserFragment", "Paint canvas for ERASER_MODE_AUTO");
                    // Auto entries are replayed by setting each stored point to transparent, one
                    // pixel at a time.
                    Vector mPoints = (Vector) pointsHistory.get(0);
                    for (int index = 0; index < mPoints.size(); index++) {
                        Point mPoint = (Point) mPoints.get(index);
                        workingBitmap.setPixel(mPoint.x, mPoint.y, 0);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Removed even if drawing failed above, so the four lists stay the same length.
            pointsHistory.remove(0);
            pathHistory.remove(0);
            modeHistory.remove(0);
            sizeHistory.remove(0);
        }
        // An empty history before this add means this is the first undoable entry, so undo is
        // enabled and redo is dimmed.
        if (pathHistory.size() == 0) {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.setUndoAlpha(1f);
                activity.setRedoAlpha(0.5F);
            }
        }
        // Both automatic modes are stored as code 6, which both replay paths treat as a list of
        // pixels to clear.
        if (eraseMode == ERASER_MODE_ERASER) {
            modeHistory.add(ERASER_MODE_ERASER);

        } else if (eraseMode == ERASER_MODE_RESTORE) {
            modeHistory.add(ERASER_MODE_RESTORE);

        } else if (eraseMode == ERASER_MODE_AUTO_TRANSPARENT ||
                eraseMode == ERASER_MODE_AUTO_SELECT) {
            modeHistory.add(ERASER_MODE_AUTO);

        } else if (eraseMode == ERASER_MODE_LASSO) {
            modeHistory.add(ERASER_MODE_LASSO);
        }
        // strokeSize is stored for every mode. Only eraser and restore entries use it when
        // replayed.
        sizeHistory.add(strokeSize);
        pathHistory.add(currentPath);

        currentPath = new Path();
        pointsHistory.add(currentPoints);
        currentPoints = new Vector();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryButtons(pathHistory.size(), redoPathHistory.size());
        }
    }

    /**
     * Moves the newest history entry onto the redo lists and rebuilds the display without it. With
     * an empty history it only refreshes the button counts. It also clears hasPendingPixel, so a
     * later threshold change does not rerun a selection that may no longer match.
     */
    @Override
    public final void undo() {
        Log.i("EraserFragment", "undoBtnClicked " + pathHistory.size());
        hasPendingPixel = false;
        int historySize = pathHistory.size();
        if (historySize != 0) {
            // Removing the last entry leaves nothing to undo, so the undo button is dimmed
            // beforehand.
            if (historySize == 1) {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    activity.setUndoAlpha(0.5F);
                }
            }
            // The same index works in all four lists only because their lengths are kept equal.
            redoPointsHistory.add((Vector) pointsHistory.remove(historySize - 1));
            redoPathHistory.add((Path) pathHistory.remove(historySize - 1));
            redoModeHistory.add((int) modeHistory.remove(historySize - 1));
            redoSizeHistory.add((int) sizeHistory.remove(historySize - 1));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.setRedoAlpha(1f);
            }
            redrawCanvas(false);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryButtons(pathHistory.size(), redoPathHistory.size());
        }
    }

    /**
     * Mirror of undo: moves the newest redo entry back onto the history lists, enables undo, dims
     * redo when this was the last redo entry, and redraws.
     */
    @Override
    public final void redo() {
        hasPendingPixel = false;
        int historySize = redoPathHistory.size();
        if (historySize != 0) {
            if (historySize == 1) {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    activity.setRedoAlpha(0.5F);
                }
            }
            pointsHistory.add((Vector) redoPointsHistory.remove(historySize - 1));
            pathHistory.add((Path) redoPathHistory.remove(historySize - 1));
            modeHistory.add((int) redoModeHistory.remove(historySize - 1));
            sizeHistory.add((int) redoSizeHistory.remove(historySize - 1));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.setUndoAlpha(1f);
            }
            redrawCanvas(false);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.updateHistoryButtons(pathHistory.size(), redoPathHistory.size());
        }
    }

    /**
     * Switches touches to pan/zoom without changing eraseMode, so the previous tool comes back as
     * soon as another mode setter clears panMode.
     */
    @Override
    public final void setZoomMode() {
        try {
            panMode = true;
            brushView.setMode(0);
            brushView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to tap-to-select. hasPendingPixel is kept only when the mode is already
     * auto-select.
     */
    @Override
    public final void setAutoMode() {
        if (eraseMode != ERASER_MODE_AUTO_SELECT) {
            hasPendingPixel = false;
        }
        // The mode is changed before redrawing, so redrawCanvas leaves out the green restore
        // overlay. Calling it while still in restore mode would redraw the overlay.
        if (eraseMode == ERASER_MODE_RESTORE) {
            eraseMode = ERASER_MODE_AUTO_SELECT;
            redrawCanvas(false);
        }
        eraseMode = ERASER_MODE_AUTO_SELECT;
        panMode = false;
        brushView.setMode(2);
        brushView.invalidate();
    }

    /**
     * Switches to the eraser brush. When coming from restore mode, the display is redrawn after
     * the mode change to remove the restore overlay.
     */
    @Override
    public final void setEraserMode() {
        if (eraseMode == ERASER_MODE_RESTORE) {
            eraseMode = ERASER_MODE_ERASER;
            redrawCanvas(false);
        }
        panMode = false;
        eraseMode = ERASER_MODE_ERASER;
        brushView.setMode(1);
        brushView.invalidate();
    }

    /**
     * Switches to the restore brush and shows the overlay: the original image tinted green, with
     * the current result drawn on top, so erased areas show as green-tinted original. It does
     * nothing until both bitmaps exist.
     */
    @Override
    public final void setRestoreMode() {
        if (maskBitmap == null || originalBitmap == null) {
            return;
        }
        try {
            // Draw mask to reveal original image
            if (eraseMode != ERASER_MODE_RESTORE) {
                // The copy keeps the current result, because the next two draws overwrite
                // maskBitmap.
                Bitmap clone = maskBitmap.copy(maskBitmap.getConfig(), false);
                workingCanvas.drawBitmap(originalBitmap, 0f, 0f, null);
                workingCanvas.drawColor(Color.argb(150, 0, 255, 20));
                workingCanvas.drawBitmap(clone, 0f, 0f, null);
            }
            panMode = false;
            eraseMode = ERASER_MODE_RESTORE;
            brushView.setMode(1);
            brushView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the lasso tool. When coming from restore mode, the display is redrawn after the
     * mode change to remove the restore overlay.
     */
    @Override
    public final void setLassoMode() {
        if (eraseMode == ERASER_MODE_RESTORE) {
            eraseMode = ERASER_MODE_LASSO;
            redrawCanvas(false);
        }
        panMode = false;
        eraseMode = ERASER_MODE_LASSO;
        brushView.setMode(3);
        brushView.invalidate();
    }

    /**
     * Rebuilds maskBitmap from workingBitmap by replaying every history entry in order, then adds
     * the restore overlay when restore mode is active and repaints the view. With isMainCanvas
     * true it stops after the replay, without overlay or invalidate. Any failure, for example
     * after the bitmaps are recycled, is only logged.
     */
    public final void redrawCanvas(boolean isMainCanvas) {
        try {
            // Clearing first is required, because the replay draws over whatever maskBitmap holds
            // and stale live strokes would otherwise remain.
            workingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            workingCanvas.drawBitmap(workingBitmap, 0f, 0f, null);
            for (int index = 0; index < pathHistory.size(); index++) {
                int mSize = (int) sizeHistory.get(index);
                int mMode = (int) modeHistory.get(index);
                Paint mPaint = new Paint();
                if (mMode == ERASER_MODE_ERASER) {
                    mPaint.setColor(0);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setStrokeJoin(Paint.Join.ROUND);
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    mPaint.setStrokeWidth(mSize);
                    workingCanvas.drawPath((Path) pathHistory.get(index), mPaint);
                } else if (mMode == ERASER_MODE_RESTORE) {
                    mPaint.setStrokeWidth(mSize);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setStrokeJoin(Paint.Join.ROUND);
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    BitmapShader shader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    mPaint.setColor(Color.WHITE);
                    mPaint.setShader(shader);
                    workingCanvas.drawPath((Path) pathHistory.get(index), mPaint);
                } else if (mMode == ERASER_MODE_LASSO) {
                    // Lasso replay crops maskBitmap, which now holds the base plus all earlier
                    // entries, so later entries keep their order.
                    if (maskBitmap != null) {
                        Bitmap clone = maskBitmap.copy(maskBitmap.getConfig(), true);
                        Canvas defineShape = new Canvas(clone);
                        defineShape.drawBitmap(maskBitmap, 0f, 0f, null);
                        final Canvas imageTarget = new Canvas(maskBitmap);
                        imageTarget.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        final Paint restorationPaint = new Paint();
                        imageTarget.drawPath((Path) pathHistory.get(index), restorationPaint);
                        restorationPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        imageTarget.drawBitmap(clone, 0f, 0f, restorationPaint);
                    }
                } else if (mMode == ERASER_MODE_AUTO) {
                    if (maskBitmap != null) {
                        Vector mPoints = (Vector) pointsHistory.get(index);
                        for (int idx = 0; idx < mPoints.size(); idx++) {
                            Point mPoint = (Point) mPoints.get(idx);
                            maskBitmap.setPixel(mPoint.x, mPoint.y, 0);
                        }
                    }
                }
            }
            // The teardown path stops here, with only the replayed result in maskBitmap.
            if (isMainCanvas) return;

            // Same overlay as setRestoreMode, reapplied because the replay above cleared it.
            if (eraseMode == ERASER_MODE_RESTORE) {
                if (maskBitmap != null && originalBitmap != null) {
                    Bitmap clone = maskBitmap.copy(maskBitmap.getConfig(), false);
                    workingCanvas.drawBitmap(originalBitmap, 0f, 0f, null);
                    workingCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    workingCanvas.drawBitmap(clone, 0f, 0f, null);
                }
            }
            touchView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the image translation that touchView reports. If the call throws, it returns (0, 0),
     * so coordinates are then converted as if the image were not panned.
     */
    public final PointF getImageTransform() {
        PointF transform = new PointF();
        try {
            transform = touchView.getTransForm();
        } catch (Throwable e) {
            e.printStackTrace();
            transform.set(0f, 0f);
        }
        return transform;
    }

    /**
     * Discards every edit: it clears history, shows the original on the displayed bitmap and
     * replaces the base layer with a new mutable copy of originalBitmap. Nothing happens before an
     * image has loaded.
     */
    @Override
    public final void resetImage() {
        if (originalBitmap == null) {
            return;
        }
        try {
            clearAllHistory();
            // Draws over maskBitmap without clearing it first. It covers everything only because
            // originalBitmap is opaque and the same size; any transparency in the original would
            // let edited pixels show through.
            workingCanvas.drawBitmap(originalBitmap, 0f, 0f, null);
            if (workingBitmap != null) {
                workingBitmap.recycle();
                workingBitmap = null;
            }
            // A new mutable copy, so later commits never change originalBitmap.
            workingBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            touchView.invalidate();
            hasPendingPixel = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One slider, two meanings. In auto-select mode the value is the colour threshold, and if a
     * pixel is pending the selection reruns with thresholdChanged set. In the eraser, restore and
     * lasso modes it sets brushRadius to value + 20 and resizes the cursor. In mode 3 it is
     * ignored. Values are saved only when confirmed is true, so dragging does not write
     * preferences on every step.
     */
    @Override
    public final void setBrushSize(int value, boolean confirmed) {
        // Brush sizes already drawn are not changed; the new size applies from the next
        // ACTION_DOWN.
        if (eraseMode != ERASER_MODE_AUTO_SELECT) {
            if (eraseMode != ERASER_MODE_AUTO_TRANSPARENT) {
                brushRadius = value + 20f;
                if (confirmed) {
                    SessionManager sessionManager = SessionManager.getInstance();
                    ((SharedPreferences.Editor) sessionManager.editor).putFloat("eraser_last_size", (float) value);
                    ((SharedPreferences.Editor) sessionManager.editor).apply();
                }
                // Update brush cursor size
                brushView.radius = brushRadius / 2;
                brushView.invalidate();
            }
            return;
        }
        autoThreshold = value;
        if (confirmed) {
            SessionManager sessionManager = SessionManager.getInstance();
            ((SharedPreferences.Editor) sessionManager.editor).putInt("eraser_auto_last_threshold", autoThreshold);
            ((SharedPreferences.Editor) sessionManager.editor).apply();
        }
        // Without a valid tapped pixel there is nothing to redo, so only the new threshold is
        // stored.
        if (!hasPendingPixel) return;

        thresholdChanged = true;
        startAutoSelect();
    }

    /**
     * Returns false whenever either colour is exactly 0, even if both are. Otherwise the colours
     * match when each RGB channel differs by at most autoThreshold. For example, with a threshold
     * of 30, (100,150,200) and (120,140,230) differ by 20, 10 and 30, so they match.
     */
    public final boolean isSimilarColor(int color1, int color2) {
        // Compares the RGB channels of both colors against the auto threshold
        if (color1 == 0 || color2 == 0) return false;

        if (color1 == color2) return true;

        int diffR = Math.abs(Color.red(color1) - Color.red(color2));
        int diffG = Math.abs(Color.green(color1) - Color.green(color2));
        int diffB = Math.abs(Color.blue(color1) - Color.blue(color2));
        // Alpha is not compared, so colours that differ only in transparency count as the same.
        if (diffR <= autoThreshold && diffG <= autoThreshold && diffB <= autoThreshold) return true;

        return false;
    }

    /**
     * Clearing isForeground makes goToFinalScreen ignore results that arrive while the screen is
     * hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Second cleanup point. Because releaseBitmaps checks for null, bitmaps already freed in
     * onDestroyView are not touched again.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseBitmaps();
    }

    /**
     * Replays history into maskBitmap without overlay or invalidate before the bitmaps are freed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        redrawCanvas(true);
        releaseBitmaps();
    }

    /**
     * Recycles every bitmap this fragment holds and sets each field to null. Later calls skip
     * fields that are already null. After this, drawing fails inside the try blocks of the drawing
     * methods.
     */
    public final void releaseBitmaps() {
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (scratchBitmap != null) {
            scratchBitmap.recycle();
            scratchBitmap = null;
        }
    }

    /**
     * Shows a non-cancelable spinner with the please-wait text. The first call creates the dialog;
     * later calls reuse it and show it again if hidden. Failures, such as a window that is no
     * longer valid, are only logged.
     */
    public final void showProgress() {
        try {
            if (!AppUtils.isContextAlive(activity)) return;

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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when no dialog was ever created.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the given drawable resource as the background of the image container and flips the
     * static bgSwitched flag.
     */
    @Override
    public final void onBgChanged(int bgResourceId) {
        Log.i("EraserFragment", "OnBgChangeListener() ->" + bgSwitched);
        bgSwitched = !bgSwitched;
        containerView.setBackgroundResource(bgResourceId);
    }

    /**
     * Dismisses the progress dialog before teardown, so it does not outlive the fragment's window.
     */
    @Override
    public final void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Changes how far above the finger the brush draws. For example, with an offset of 100, a
     * touch at screen y 800 draws at y 700 before conversion to bitmap coordinates. The value is
     * saved only when confirmed, and the cursor is updated at once.
     */
    @Override
    public final void setOffset(int offset, boolean confirmed) {
        brushOffset = offset;
        if (confirmed) {
            SessionManager sessionManager = SessionManager.getInstance();
            ((SharedPreferences.Editor) sessionManager.editor).putInt("eraser_last_offset", brushOffset);
            ((SharedPreferences.Editor) sessionManager.editor).apply();
        }
        brushView.offset = brushOffset;
        brushView.invalidate();
    }
}
