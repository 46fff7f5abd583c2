package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.core.pojo.TextJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.image.ui.eraser.EraserActivity;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.video.ui.view.EasyFlipView;
import com.video.ui.worker.AutoSaveWorker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {
    public static float baseScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public MixedItemAdapter colorPickerPanel;
    public StickerView stickerView;
    public FrameLayout bottomPanel;
    public LinearLayout toolbarLayout;
    public LinearLayout watermarkLayout;
    public FrameLayout stickerContainer;
    public EasyFlipView flipView;
    public RecyclerView layerListView;
    public LinearLayout bottomLayout;
    public TextView titleText;
    public TextView hintText;
    public TextView messageText;
    public LinearLayoutCompat addImageButton;
    public Typeface primaryTypeface;
    public Activity activity;
    public Gson gson;
    public CustomImageView selectedImageView;
    public CacheDirectory fileHelper;
    public ImageView backgroundImageView2;
    public ProgressDialog progressDialog2;
    public ImageView bgTransparentImage;
    public JsonListObj currentJson;
    public boolean locked = false;
    public boolean contentChanged = false;
    public StickerItem2 selectedSticker = null;
    public final int textStickerType;
    public final int imageStickerType;
    public int selectedType;
    public int currentPage;
    public ArrayList stickerList;
    public LayerJson currentLayerJson;
    public boolean busy;
    public boolean isToggle;
    public boolean positionLocked;
    public Bitmap previewBitmap;
    public int imageWidth;
    public final ArrayList layerItems;
    public String currentImagePath;
    public int currentIndex;
    public boolean isModified;
    public boolean isLoaded;
    public boolean isSaving;
    public int blendMode;
    public int exportMode;
    public boolean autoSaveEnabled;

    /**
     * The colour is stored and the content marked changed even when no text sticker is selected.
     * An open TextEditorFragment, found by its class-name tag, refreshes its colour panel.
     */
    @Override
    public final void applyColor(int color) {
        AppLogger.color = color;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.setTextColor(color);
                    textSticker.refresh();
                    textStickerView.postInvalidate();

                    // Recorded only for a text sticker, after the new colour is applied.
                    applyUndoRedo(11, currentSticker);
                }
            }
        }
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
            if (null != textEditorFragment) {
                textEditorFragment.refreshColorPanel();
            }
        }
    }

    /**
     * A selected image view takes precedence over stickers. Otherwise only an OpacityDrawable
     * sticker opens the eraser. A null or empty path does nothing.
     */
    @Override
    public final void openEraser() {
        if (null != selectedImageView) {
            try {
                if (selectedImageView.getUrl() != null) {
                    if (selectedImageView.getUrl().length() > 0) {
                        selectedImageView.getUrl();
                        Intent intent = new Intent(activity, EraserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", resolveImagePath(selectedImageView.getUrl()));
                        intent.putExtras(bundle);
                        // Started from the activity, so the result with request code 1422 goes to
                        // the activity's onActivityResult.
                        activity.startActivityForResult(intent, 1422);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            if (stickerView != null) {
                StickerItem2 currentSticker = stickerView.getCurrentSticker();
                if (currentSticker instanceof OpacityDrawable) {
                    try {
                        if (currentSticker.imagePath != null && currentSticker.imagePath.length() > 0) {
                            Intent intent = new Intent(activity, EraserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", resolveImagePath(currentSticker.imagePath));
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, 1422);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * The text colour starts as black. It contrasts with the background colour when one is set and
     * is not fully transparent "#00000000". If no background colour is set, it contrasts with the
     * averaged colour of a root view screenshot. If backgroundJson is null, or its colour is fully
     * transparent, the text stays black.
     */
    public final TextJson createTextJson(String txt) {
        TextJson textJson = new TextJson();
        int contrastColor = Color.BLACK;
        if (null != currentJson && null != currentJson.getBackgroundJson()) {
            if (null != currentJson.getBackgroundJson().getBackgroundColor() && !currentJson.getBackgroundJson().getBackgroundColor().isEmpty()) {
                if (!currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    int parseColorOrDefault = AppUtils.parseColorOrDefault(currentJson.getBackgroundJson().getBackgroundColor());
                    contrastColor = getContrastColor(parseColorOrDefault);
                }
            } else {
                if (null != backgroundImageView2) {
                    View rootView = backgroundImageView2.getRootView();
                    if (rootView != null) {
                        // The drawing cache is turned on only for this capture and switched off
                        // again below.
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache(true);
                        final Bitmap b = Bitmap.createBitmap(rootView.getDrawingCache());
                        SimpleDateFormat dateFormat = AppUtils.dateFormat;
                        // Scaling the screenshot down to one pixel gives its average colour.
                        Bitmap scaled = Bitmap.createScaledBitmap(b, 1, 1, true);
                        if (scaled != null) {
                            contrastColor = scaled.getPixel(0, 0);
                            scaled.recycle();
                        }
                        // If the scaled bitmap is null, this computes the contrast against black.
                        contrastColor = getContrastColor(contrastColor);
                        rootView.setDrawingCacheEnabled(false);
                    }
                }
            }
        }
        textJson.setXPos(20.0f);
        textJson.setYPos(20.0f);
        textJson.setText(txt);
        // The font size follows baseScale; for example, a baseScale of 1.5 gives 30.
        textJson.setSize(baseScale * 20f);
        textJson.setColor(AppUtils.colorToHex(contrastColor));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }

    /**
     * The typeface is set on the paint and the font name kept on the sticker, and both change
     * together. Exceptions are printed and swallowed.
     */
    @Override
    public final void applyFont(int position, String fontName, Typeface typeface) {
        AppLogger.fontName = fontName;
        contentChanged = true;
        try {
            if (null != textStickerView) {
                StickerItem2 currentSticker = textStickerView.getCurrentSticker();
                if (null != currentSticker) {
                    if (currentSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.textPaint.setTypeface(typeface);
                        textSticker.fontName = fontName;
                        ((TextSticker) currentSticker).refresh();
                        textStickerView.postInvalidate();

                        applyUndoRedo(11, currentSticker);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues().create();
        }
        return gson;

    }

    /**
     * Each press multiplies the scale by 1.1 or 0.9 about the image midpoint, so the two don't
     * cancel: one zoom in and one zoom out leave 1.1 × 0.9 = 0.99 of the size. When locked, the
     * tooltip shows once; positionLocked is cleared again only on the sticker path.
     */
    @Override
    public final void scaleSticker(boolean zoomIn) {
        if (selectedImageView == null) {
            if (!locked) {
                positionLocked = false;
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.zoomCurrentSticker(zoomIn);
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.zoomCurrentSticker(zoomIn);
                } else {
                    stickerView.zoomCurrentSticker(zoomIn);
                }
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {
            if (!locked) {
                // prepareTransform runs before the image's own lock is checked.
                selectedImageView.prepareTransform();
                if (selectedImageView.isLocked)
                    return;
                // savedMatrix is reused as scratch space and reset to the current image matrix
                // first, so each step builds on the transform already shown.
                android.graphics.Matrix matrix = selectedImageView.savedMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                if (zoomIn) {
                    matrix.postScale(1.1f, 1.1f, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
                } else {
                    matrix.postScale(0.9f, 0.9f, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
                }
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
    }

    /**
     * Created lazily with the fragment's context.
     */
    public final CacheDirectory getLoadingHelper() {
        if (fileHelper == null) {
            fileHelper = new CacheDirectory(getContext());
        }
        return fileHelper;
    }

    @Override
    public final void onTextUpdated(int i, String str) {

    }

    /**
     * The progress message depends on exportMode. The method stops after showing it if any of the
     * four views is null.
     */
    public final void prepareSave() {
        if (exportMode == 1) {
            showDefaultProgressBarWithoutHide(getString(R.string.please_wait));
        } else {
            showDefaultProgressBarWithoutHide(getString(R.string.save_image_msg));
        }
        exportMode = exportMode;
        blendMode = blendMode;

        if (null == bgTransparentImage || null == textStickerView || null == imageStickerView || null == stickerView) {
            return;
        }

        // Ad-free saves hide the watermark and enable autosave. Otherwise the watermark stays, and
        // the toolbar is made INVISIBLE, so it keeps its layout space.
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            autoSaveEnabled = true;
            if (null != watermarkLayout) {
                watermarkLayout.setVisibility(View.GONE);
            }
            if (null != toolbarLayout) {
                toolbarLayout.setVisibility(View.GONE);
            }
        } else {
            String baseUrl = ApiConstants.apiBaseUrl;
            if (null != watermarkLayout) {
                watermarkLayout.setVisibility(View.VISIBLE);
            }
            if (null != toolbarLayout) {
                toolbarLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (null != bgTransparentImage) {
            bgTransparentImage.setVisibility(View.GONE);
        }

        // -1 in imageWidth skips the frame refresh; otherwise frames are refreshed and the image
        // selection is cleared.
        if (this.imageWidth != -1) {
            refreshFrameStickers(this.imageWidth);
            selectedImageView = null;
        }
        hideEmptyFrames();

        // Posted so the capture runs after the visibility changes above have been handled on this
        // thread's looper.
        new Handler().post(new ViewCaptureTask(this, 5));
    }

    /**
     * AppLogger.opacity is kept here so applyBorderWidth can reapply it later.
     */
    @Override
    public final void applyOpacity(float i) {
        AppLogger.opacity = i;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.setOpacity(i, Color.BLACK);
                    textSticker.refresh();
                    textStickerView.postInvalidate();
                }
            }
        }
    }

    @Override
    public final void openDefaultPanel() {
        showFragment(4, null);
    }

    /**
     * This clears the selected font and sets currentPage to -1 even when the panel is already
     * hidden. The exit animation depends on orientation.
     */
    public final void hideToolPanel() {
        FontListFragment.SELECTED_FONT = "";
        currentPage = -1;
        try {
            if (stickerContainer.getVisibility() == View.VISIBLE) {
                Animation exitAnimation;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom_exit_anim);
                } else {
                    exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_exit_anim);
                }
                stickerContainer.startAnimation(exitAnimation);
                // Set to GONE right after the animation starts.
                stickerContainer.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On the sticker path, rotation goes to the view that matches the selected sticker's class and
     * type, and falls back to stickerView. On the image path, each call rotates 0.1 degrees about
     * the midpoint.
     */
    @Override
    public final void rotateSticker() {
        if (selectedImageView == null) {
            if (!locked) {
                positionLocked = false;
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.rotateCurrentSticker();
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.rotateCurrentSticker();
                } else {
                    stickerView.rotateCurrentSticker();
                }
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {
            if (!locked) {
                selectedImageView.prepareTransform();
                if (selectedImageView.isLocked)
                    return;

                android.graphics.Matrix matrix = selectedImageView.savedMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                final float angle = selectedImageView.getCurrentAngle();
                float ox = selectedImageView.midPoint.x;
                if (Math.round(angle) >= 0) {
                    Math.round(angle);
                }
                matrix.postRotate(0.1f, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
    }

    /**
     * Only acts while the dialog is showing.
     */
    public final void dismissProgress() {
        if (null != progressDialog2 && progressDialog2.isShowing()) {
            progressDialog2.cancel();
            progressDialog2.dismiss();
        }
    }

    /**
     * The JSON list, and the width as the re-edit id, go into AppDataManager before the work
     * request is built. The same string serves as the request tag and as the unique work name.
     */
    public final void scheduleAutoSave(final int imageWidth, JsonListObj jsonListObj) {
        AppDataManager.getInstance().setMultiPageJsonList(jsonListObj);
        AppDataManager.getInstance().setReEditId(imageWidth);

        m5 b = new m5(AutoSaveWorker.class);
        ((HashSet) b.d).add("auto_save_worker_request");
        HV workRequest = b.n();

        final String uniqueVideoSaveWorkerTag = "auto_save_worker_request";
        an0 workManager = an0.n0(closeButton);
        To keep = To.KEEP;

        final List singletonList = Collections.singletonList(workRequest);
        new Qm0(workManager, uniqueVideoSaveWorkerTag, keep, singletonList).M();
    }

    /**
     * The stored opacity is reapplied before the stroke when the sticker already has an opacity
     * level. The width is truncated to an int, so 2.7 becomes 2.
     */
    @Override
    public final void applyBorderWidth(float i) {
        AppLogger.borderWidth = i;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    if (textSticker.opacityLevel > 0) {
                        textSticker.setOpacity(AppLogger.opacity, Color.BLACK);
                    }
                    textSticker.setStrokeWidth((int) i);
                    textSticker.refresh();
                    textStickerView.postInvalidate();
                }
            }
        }
    }
}
