package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.TextJson;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import java.util.ArrayList;

/**
 * Editor fragment that routes toolbar, color, panel and text-input events to one target. A
 * selected frame image view (selectedImageView) always takes priority over the stickers held in
 * the StickerView instances.
 */
public class StickerEditorFragment extends BaseFragment implements View.OnClickListener, EditorListener, ColorSelectListener, PanelListener, EditorActionListener {
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static float baseScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public StickerView frameStickerView;
    public LinearLayout toolbarLayout;
    public LinearLayout bottomLayout;
    public LinearLayout toolbarLayout2;
    public LinearLayoutCompat alignToolLayout;
    public LinearLayout actionLayout;
    public LinearLayoutCompat bottomTabsLayout;
    public TextView titleText2;
    public CardView cardContainer;
    public LinearLayoutCompat bottomBarLayout;
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public ImageLoader imageLoader;
    public Activity activity;
    public ImageView previewImageView;
    public CustomImageView selectedImageView;
    public ImageView overlayImageView;
    public Bitmap sourceBitmap;
    public ImageView backgroundImageView;
    public JsonListObj jsonListObj;
    public int addMode = 1;
    public int imageSourceBackup = 1;
    public boolean positionLocked = false;
    public int actionMode = 1;
    public boolean contentChanged = false;
    public Sticker selectedSticker = null;
    public final int textStickerType;
    public final int imageStickerType;
    /**
     * Compared with textStickerType and imageStickerType to pick which StickerView receives
     * nudges.
     */
    public int currentStickerType;
    public ArrayList undoList;
    public ArrayList redoList;
    public int currentPage;
    public boolean panelVisible;
    public boolean lockMessageShown;
    public String selectedPath;
    public Bitmap previewBitmap;
    public Bitmap cropBitmap;
    public Bitmap stickerBitmap;
    public Bitmap blurBitmap;
    public Bitmap cropBitmap2;
    public Bitmap originalBitmap;
    public int frameSize;
    public boolean threadRunning;
    public int loadedBitmapWidth;
    public boolean isNudgeAction;
    public boolean isRecordScaleChange;
    public int loadedBitmapHeight;

    @Override
    public final void onTextStickerSelectionChanged() {
        // If a non-text sticker is selected, the panel is left as it is. Only an empty selection
        // clears it.
        StickerView view = textStickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker) {
                    updateTextPanel(currentSticker.getText(), true);
                }
            } else {
                updateTextPanel("", false);
            }
        }
    }

    @Override
    public final void onMoveUp() {
        // A selected frame image view takes the nudge. Stickers are moved only when no image view
        // is selected.
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            // While the position is locked, the warning shows once until lockMessageShown is
            // reset. Only the sticker branch resets it.
            if (!positionLocked) {
                new Matrix();
                if (!imageView.isLocked) {
                    // The view's dragMatrix is reused and seeded from the current image matrix, so
                    // each call adds to the current position. A y of -1 moves one pixel up in
                    // screen coordinates.
                    Matrix matrix = imageView.dragMatrix;
                    matrix.set(imageView.getImageMatrix());
                    matrix.postTranslate(0.0F, -1.0F);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            } else if (!lockMessageShown) {
                showMessage("Unlock your position");
                lockMessageShown = true;
            }
        } else if (!positionLocked) {
            // Re-arms the lock warning so the next locked attempt shows it again.
            lockMessageShown = false;
            Sticker sticker = this.selectedSticker;
            // Both the sticker's class and currentStickerType must agree before text or image
            // stickers are targeted. Anything else falls back to stickerView.
            if (sticker != null && sticker instanceof TextSticker && currentStickerType == textStickerType) {
                textStickerView.moveUp();
            } else if (sticker != null && sticker instanceof ImageSticker && currentStickerType == imageStickerType) {
                imageStickerView.moveUp();
            } else {
                stickerView.moveUp();
            }
        } else if (!lockMessageShown) {
            showMessage("Unlock your position");
            lockMessageShown = true;
        }
    }

    public final void handleActionClick() {
        // 1 is the watermark, 2 the camera options, 3 posts EditorRunnable 3, and 4 switches to
        // frame mode. Other values do nothing.
        int mode = this.actionMode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode == 4) {
                        addMode = 3;
                        int size = this.frameSize;
                        // A frameSize of -1 means no frame size is set, so the frame refresh is
                        // skipped.
                        if (size != -1) {
                            refreshFrameStickers(size);
                        }
                        resetBackground();
                        refreshEditorViews();
                    }
                } else if (backgroundImageView != null) {
                    new Handler().post(new EditorRunnable(this, 3));
                }
            } else {
                ArrayList list = new ArrayList<>();
                list.add("Capture Image");
                list.add("Choose Image");
                AlertDialogFragment dialog = OptionsDialogFactory.createOptionsDialog(list, "Camera Options:");
                dialog.listener = new EditorDialogListener(this, 1);
                // The dialog is shown only while the activity is alive and this fragment is
                // attached.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    AlertDialogFragment.show(dialog, activity);
                }
            }
        } else if (!PrefsManager.getInstance().isPremium()) {
            AlertDialogFragment dialog = DialogFactory.createConfirmDialog("", "Would you like to remove watermark?", "Yes", "No");
            dialog.listener = new FragmentDialogListener(this, 15);
            if (AppUtils.isContextAlive(baseActivity)) {
                AlertDialogFragment.show(dialog, baseActivity);
            }
        } else {
            removeWatermark();
        }
    }

    @Override
    public final void applyBoldStyle() {
        contentChanged = true;
        StickerView view = textStickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                // A new sticker is built from the edited JSON and swapped in. The current sticker
                // is not restyled in place.
                TextJson json = ((TextSticker) currentSticker).toTextJson(currentSticker.getText());
                json.setTextStyle(1);
                TextSticker textSticker = createTextSticker(json);
                textStickerView.replaceSticker(textSticker);
            }
        }
    }

    @Override
    public final void onSliderStart(int i) {}

    @Override
    public final void onColorSelected(int color) {
        // Stored globally before branching, so both the frame path and the sticker path record the
        // choice.
        EditorConfig.selectedColor = color;
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            imageView.setStickerColorChange(true);
            this.selectedImageView.setColor(color);
            StickerView.applyImageColor(color, this.selectedImageView);
            frameStickerView.postInvalidate();
            // ImageView applies the image matrix only in MATRIX scale type. Without this, the
            // dragMatrix position would be lost.
            this.selectedImageView.setScaleType(ImageView.ScaleType.MATRIX);
            // Code 15 records the color change as a frame-sticker undo entry.
            recordFrameStickerChange(15, this.selectedImageView);
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                AlignOptionsFragment alignOptionsFragment = (AlignOptionsFragment) supportFragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                if (alignOptionsFragment != null) {
                    // Refreshes the color picker found by tag and the one shown in the pager. Any
                    // failure is only logged.
                    try {
                        if (AppUtils.isContextAlive(alignOptionsFragment.getActivity())) {
                            FragmentManager supportFragmentManager2 = alignOptionsFragment.getActivity()
                                    .getSupportFragmentManager();
                            StickerPagerAdapter pagerAdapter = alignOptionsFragment.pagerAdapter;
                            Fragment currentFragment;
                            if (pagerAdapter != null) {
                                currentFragment = pagerAdapter.currentFragment;
                            } else {
                                currentFragment = null;
                            }
                            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) supportFragmentManager2.findFragmentByTag(ColorPickerFragment.class.getName());
                            if (colorPickerFragment != null) {
                                colorPickerFragment.refreshColors();
                            }
                            if (alignOptionsFragment.pagerAdapter != null && currentFragment != null && currentFragment instanceof ColorPickerFragment) {
                                ((ColorPickerFragment) currentFragment).refreshColors();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            contentChanged = true;
            StickerView view = stickerView;
            if (view != null) {
                Sticker currentSticker = view.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof ImageSticker) {
                    currentSticker.colorChanged = true;
                    currentSticker.color = color;
                    stickerView.setStickerColor(color, currentSticker);
                    stickerView.postInvalidate();
                    // Undo code 7 is the image-sticker color change.
                    applyUndoRedo(7, currentSticker);
                }
            }
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                ImageOptionsFragment imageOptionsFragment = (ImageOptionsFragment) supportFragmentManager.findFragmentByTag(ImageOptionsFragment.class.getName());
                if (imageOptionsFragment != null) {
                    imageOptionsFragment.refreshColors();
                }
            }
        }
    }

    public final void animatePanel(boolean z) {
        try {
            // The sticker list is refreshed before the slide starts.
            refreshStickerList();
            // Set before the 700 ms animation runs, so it holds the target state during the slide.
            // Listener variant 0 follows the show and 1 the hide.
            panelVisible = z;
            if (z) {
                YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new PanelAnimationListener(this, 0)).playOn(toolbarLayout2);
            } else {
                YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new PanelAnimationListener(this, 1)).playOn(toolbarLayout2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMoveDown() {
        // Mirror of onMoveUp, moving one pixel down (+1 on y) with the same lock and routing
        // rules.
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            if (!positionLocked) {
                if (!imageView.isLocked) {
                    Matrix matrix = imageView.dragMatrix;
                    matrix.set(imageView.getImageMatrix());
                    matrix.postTranslate(0.0F, 1.0F);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            } else if (!lockMessageShown) {
                showMessage("Unlock your position");
                lockMessageShown = true;
            }
        } else if (!positionLocked) {
            lockMessageShown = false;
            Sticker sticker = this.selectedSticker;
            if (sticker != null && sticker instanceof TextSticker && currentStickerType == textStickerType) {
                textStickerView.moveDown();
            } else if (sticker != null && sticker instanceof ImageSticker && currentStickerType == imageStickerType) {
                imageStickerView.moveDown();
            } else {
                stickerView.moveDown();
            }
        } else if (!lockMessageShown) {
            showMessage("Unlock your position");
            lockMessageShown = true;
        }
    }

    // Records a change of a frame image sticker as a new undo entry
    public final void recordFrameStickerChange(int i, CustomImageView view) {
        // A dead activity or no current state records nothing and schedules no refresh.
        try {
            if (jsonListObj == null || !AppUtils.isContextAlive(this.activity)) {
                return;
            }
            // Any new change discards redo history. This happens even if the cloning below then
            // returns null.
            redoList.clear();
            // Edits go to the object returned by cloneJsonListObj, not to jsonListObj. A null
            // result records nothing.
            JsonListObj obj = cloneJsonListObj(jsonListObj);
            if (obj == null) {
                return;
            }
            // The status values follow the builders. 1 goes with buildNewFrameJson (code 18), 3
            // with buildRemovedFrameJson (code 16), and 2 with the update builders (codes 15, 17,
            // 19).
            switch (i) {
                case 15:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            // Only the first entry whose id equals view.getImgId() is used.
                            // Entries with a null id are skipped. With no match, no changed JSON
                            // is set, but the snapshot is still pushed below.
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                syncChangedJson(null, null, changed, false);
                                saveHistoryState(15, obj);
                                break;
                            }
                        }
                    }
                    // Clears the other changed-* fields so this entry describes only the frame
                    // change.
                    obj.setChangedStickerJson(null);
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 16:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildRemovedFrameJson(view);
                                changed.setStatus(3);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                syncChangedJson(null, null, changed, false);
                                saveHistoryState(16, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 17:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                syncChangedJson(null, null, changed, false);
                                saveHistoryState(17, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 18:
                    if (obj.getFrameImageStickerJson() != null) {
                        // A new frame sticker has no existing entry to match, so no id lookup is
                        // done. The list only has to be non-null.
                        FrameImageStickerJson json = StickerView.buildNewFrameJson(view);
                        json.setStatus(1);
                        json.toString();
                        obj.setChangedFrameStickerJson(json);
                        syncChangedJson(null, null, json, false);
                        saveHistoryState(18, obj);
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 19:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildTransformedFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                syncChangedJson(null, null, changed, false);
                                saveHistoryState(15, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedStickerJson(null);
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                default:
                    break;
            }
            // Pushed for every code, including unknown ones. An exception earlier in the block
            // skips the push and the UI refresh.
            undoList.add(obj);
            undoList.size();
            undoList.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // Posted through runOnUiThread so callers on any thread can record changes. Runs only
        // while the activity is alive and the fragment is attached, and failures are ignored.
        try {
            if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                this.activity.runOnUiThread(new EditorRunnable(this, 2));
            }
        } catch (Throwable e) {}
    }

    @Override
    public final void onTextInput(String s) {
        // A null or empty string is ignored on both paths.
        if (this.selectedImageView != null) {
            if (s != null && s.length() > 0) {
                CustomImageView imageView = this.selectedImageView;
                // With a frame image view selected, the string is loaded into that view
                // immediately.
                imageLoader.loadImage(s, new ImageLoadCallback(this, imageView, s, 1), new ImageLoadErrorHandler(18), getExifDimension(s, false), getExifDimension(s, true), ExecutionPolicy.IMMEDIATE);
                imageStickerView.getChildCount();
            }
        } else {
            contentChanged = true;
            if (s != null && s.length() > 0) {
                // imageSourceBackup picks the target. 0 replaces the mask on imageStickerView, 1
                // replaces the mask on stickerView, and 2 loads it as the sticker image. Other
                // values change only currentPage and contentChanged.
                currentPage = 6;
                int source = imageSourceBackup;
                if (source != 0) {
                    if (source != 1) {
                        if (source == 2) {
                            contentChanged = true;
                            loadStickerImage(s, stickerView);
                        }
                    } else {
                        replaceStickerMaskFromUrl(s, stickerView);
                    }
                } else {
                    replaceStickerMaskFromUrl(s, imageStickerView);
                }
            }
        }
    }

    @Override
    public final void onEditorEvent(int i, String s, boolean z) {}
}
