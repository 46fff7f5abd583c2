package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import com.core.pojo.BackgroundJson;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.google.gson.Gson;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.video.ui.view.EasyFlipView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener,
        StickerActionListener, BackgroundEditorListener, EditListener, CropListener {

    public StickerView imageStickerView;
    public StickerView textStickerView;
    public MixedItemAdapter colorPickerPanel;
    public StickerView stickerView;
    public FrameLayout bottomPanel;
    public DragTouchHelper dragHelper;
    public LinearLayout toolbarLayout;
    public MyCardViewNew cardView;
    public EasyFlipView flipView;
    public LinearLayout toolbarLayout2;
    public LinearLayoutCompat addTextButton;
    public TextView hintText2;
    public LinearLayoutCompat textButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat alignToolLayout;
    public LinearLayoutCompat bottomTabsLayout;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat bottomBarLayout;
    public LinearLayoutCompat flipToolLayout;
    public LinearLayoutCompat extraToolLayout;
    public LinearLayoutCompat lockToolLayout;
    public ImageLoader imageLoader;
    public String currentPath;
    public ImagePicker backgroundHolder;
    public ImagePicker bottomLayerAdapter;
    public Activity activity;
    public JsonListObj designJson;
    public ImageView backgroundView;
    public ImageView layerButton;
    public BusinessCardRepository editorHelper;
    public ImageView alignButton;
    public AppPrefs appPrefs;
    public BitmapSaveTask opacityPanelLeft;
    public BitmapSaveTask loadTask;
    public Gson gson;
    public ImageView backgroundImageView;
    public ImageView addTextButton2;
    public ImageView undoButton;
    public ImageView redoButton;
    public CacheDirectory fileHelper;
    public TextView hintText;
    public ImageView backgroundImageView2;
    public ProgressDialog progressDialog;
    public ImageView frameImage;
    public JsonListObj currentJson;
    public ImageView deleteButton;
    public ImageView closeLayerButton;
    /**
     * Set to true by edits such as spacing changes and a new image pick.
     */
    public boolean contentChanged = false;
    public StickerItem2 selectedSticker = null;
    public ArrayList undoStack;
    public ArrayList redoStack2;
    public BackgroundJson backgroundJson;
    public ArrayList stickerList;
    public LayerJson layerJson;
    public ArrayList redoList;
    public Bitmap bitmapBackground;
    public Bitmap originalBitmap;
    public Bitmap originalBitmap2;
    public Bitmap cropBitmap;
    public Bitmap maskBitmap;
    public Bitmap blendBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap filterBitmap;
    public Bitmap overlayBitmap;
    public Bitmap backgroundBitmap2;
    public Bitmap localStickerBitmap;
    public Bitmap highlightBitmap;
    public Bitmap gradientBitmap;
    public Bitmap stickerBitmap;
    public Bitmap frameBitmap;
    public Bitmap borderBitmap;
    public Bitmap changedFrameBitmap;
    public Bitmap patternBitmap;
    public Bitmap backgroundBitmap3;
    public Bitmap cropBitmap2;
    public Bitmap previewBitmap;
    public Bitmap cachedBitmap;
    public Bitmap assetBitmap;
    /**
     * The id that loadStickerImages moves to the front of the load order.
     */
    public int pendingCount;
    /**
     * Ids ordered by loadStickerImages, with the one matching pendingCount placed first.
     */
    public final ArrayList removedIds;
    public final ArrayList redoStack;
    public String copyImagesPath;
    public int loadedCount;
    public boolean fileTooLarge;
    public boolean invalidFileType;

    /**
     * Copies style values from whichever of the three JSON objects is non-null into the static
     * AppLogger fields, then hands the object to the matching options fragment. The blocks run in
     * order text, sticker, frame, so if more than one object is non-null, the later one overwrites
     * textColor, opacity, angle and outlineWidth. Missing values fall back to white, opacity 100
     * and angle 360.
     */
    public final void applyStickerStyles(TextJson textJson, StickerJson stickerJson, FrameImageStickerJson frameImageStickerJson, boolean isCall) {

        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (textJson != null) {
                AppLogger.shadowDistance = textJson.getShadowDistance() != null ? textJson.getShadowDistance().floatValue() : 0.0f;
                AppLogger.fontName = textJson.getFontName() != null ? textJson.getFontName() : "";
                AppLogger.textColor = textJson.getColor() != null ? Color.parseColor(textJson.getColor()) : Color.parseColor("#FFFFFF");
                // intValue truncates before widening to float, so an opacity of 85.7 is stored as
                // 85.0.
                AppLogger.opacity = textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100.0f;
                AppLogger.letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing().floatValue() : 0.0f;
                AppLogger.lineSpacing = textJson.getLine_spacing() != null ? textJson.getLine_spacing().floatValue() : 0.0f;
                AppLogger.angle = textJson.getAngle() != null ? textJson.getAngle().floatValue() : 360.0f;
                // The outline width is always 15, whatever the JSON holds.
                AppLogger.outlineWidth = 15f;
                AppLogger.underline = textJson.getUnderline() != null ? textJson.getUnderline().booleanValue() : false;
                textJson.toString();
                // With isCall the options fragment rebuilds its controls through
                // restoreTextSettings; otherwise only its data field is replaced and its controls
                // stay as they are.
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                        if (textEditorFragment != null) {
                            textEditorFragment.restoreTextSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                        if (textEditorFragment != null) {
                            // If the activity was not alive when the bundle was filled, the bundle
                            // is empty and textData is set to null instead of being left
                            // unchanged.
                            TextJson jsonValue = (TextJson) bundle.getSerializable("text_sticker");
                            textEditorFragment.textData = jsonValue;
                            textEditorFragment.textData.toString();
                        }
                    }
                }
            }
        }
        // The context and attachment checks are repeated for each block, because the fragment can
        // be detached between blocks.
        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (stickerJson != null) {
                // Unlike the text block, an empty colour string here also falls back to white.
                AppLogger.textColor = stickerJson.getColor() != null && !stickerJson.getColor().isEmpty() ? Color.parseColor(stickerJson.getColor()) : Color.parseColor("#FFFFFF");
                AppLogger.opacity = stickerJson.getOpacity() != null ? stickerJson.getOpacity().intValue() : 100.0f;
                AppLogger.angle = stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360.0f;
                AppLogger.outlineWidth = 15f;
                AppLogger.stickerImage = stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() ? stickerJson.getStickerImage() : "";
                stickerJson.toString();
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", stickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        ImageOptionsFragment imageOptionsFragment = (ImageOptionsFragment) fragmentManager.findFragmentByTag(ImageOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            imageOptionsFragment.restoreStickerSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", stickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        ImageOptionsFragment imageOptionsFragment = (ImageOptionsFragment) fragmentManager.findFragmentByTag(ImageOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            StickerJson stickerJson1 = (StickerJson) bundle.getSerializable("logo_sticker");
                            imageOptionsFragment.stickerData = stickerJson1;
                        }
                    }
                }
            }
        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (frameImageStickerJson != null) {
                AppLogger.textColor = frameImageStickerJson.getColor() != null && !frameImageStickerJson.getColor().isEmpty() ? Color.parseColor(frameImageStickerJson.getColor()) : Color.parseColor("#FFFFFF");
                AppLogger.opacity = frameImageStickerJson.getOpacity() != null ? frameImageStickerJson.getOpacity().intValue() : 100.0f;
                AppLogger.angle = frameImageStickerJson.getAngle() != null ? frameImageStickerJson.getAngle().floatValue() : 360.0f;
                AppLogger.outlineWidth = 15f;
                AppLogger.stickerImage = frameImageStickerJson.getStickerImage() != null && !frameImageStickerJson.getStickerImage().isEmpty() ? frameImageStickerJson.getStickerImage() : "";
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        // Frame stickers use the same "logo_sticker" key as logo stickers, but
                        // they go to AlignOptionsFragment.
                        bundle.putSerializable("logo_sticker", frameImageStickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        AlignOptionsFragment imageOptionsFragment = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            imageOptionsFragment.restoreStickerSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", frameImageStickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        AlignOptionsFragment imageOptionsFragment = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            FrameImageStickerJson stickerJson1 = (FrameImageStickerJson) bundle.getSerializable("logo_sticker");
                            imageOptionsFragment.stickerData = stickerJson1;
                        }
                    }
                }
            }
        }

    }


    @Override
    public final void onLetterSpacingChanged(float progress) {
        AppLogger.letterSpacing = progress;
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 sticker = textStickerView.getCurrentSticker();
            // With no current sticker, only the global value and the changed flag are updated.
            if (sticker == null) return;
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).textPaint.setLetterSpacing(0.02f * progress);
                ((TextSticker) sticker).letterSpacing = progress;
                ((TextSticker) sticker).updateLayout();
                textStickerView.invalidate();
            }
        }
    }

    /**
     * Tears down the editor. Running tasks are cancelled, the ad manager singleton is destroyed,
     * references are dropped and every held bitmap is recycled. A view that still draws one of
     * these bitmaps afterwards throws, so call this only once nothing will render them again.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (colorPickerPanel != null) {
            colorPickerPanel = null;
        }
        if (opacityPanelLeft != null) {
            opacityPanelLeft.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (editorHelper != null) {
            editorHelper = null;
        }
        if (appPrefs != null) {
            appPrefs = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroy();
        }
        designJson = null;
        backgroundView = null;
        layerButton = null;
        alignButton = null;
        backgroundImageView = null;
        addTextButton2 = null;
        undoButton = null;
        redoButton = null;
        hintText = null;
        backgroundImageView2 = null;
        frameImage = null;
        deleteButton = null;
        closeLayerButton = null;
        imageStickerView = null;
        textStickerView = null;
        stickerView = null;
        cardView = null;
        toolbarLayout2 = null;
        addTextButton = null;
        textButton = null;
        addImageButton = null;
        alignToolLayout = null;
        bottomTabsLayout = null;
        backgroundButton = null;
        backgroundImageButton = null;
        bottomBarLayout = null;
        flipToolLayout = null;
        extraToolLayout = null;
        lockToolLayout = null;
        backgroundHolder = null;
        bottomLayerAdapter = null;
        editorHelper = null;
        appPrefs = null;
        selectedSticker = null;
        undoStack = null;
        redoStack2 = null;
        currentJson = null;
        backgroundJson = null;
        stickerList = null;
        dragHelper = null;
        layerJson = null;
        redoList = null;

        // Each bitmap is recycled before its reference is cleared. Clearing first would lose the
        // handle that recycle needs.
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (bitmapBackground != null) {
            bitmapBackground.recycle();
            bitmapBackground = null;
        }
        if (originalBitmap2 != null) {
            originalBitmap2.recycle();
            originalBitmap2 = null;
        }
        if (cropBitmap != null) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (blendBitmap != null) {
            blendBitmap.recycle();
            blendBitmap = null;
        }

        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (filterBitmap != null) {
            filterBitmap.recycle();
            filterBitmap = null;
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        if (backgroundBitmap2 != null) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }
        if (localStickerBitmap != null) {
            localStickerBitmap.recycle();
            localStickerBitmap = null;
        }
        if (highlightBitmap != null) {
            highlightBitmap.recycle();
            highlightBitmap = null;
        }
        if (gradientBitmap != null) {
            gradientBitmap.recycle();
            gradientBitmap = null;
        }
        if (stickerBitmap != null) {
            stickerBitmap.recycle();
            stickerBitmap = null;
        }
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (borderBitmap != null) {
            borderBitmap.recycle();
            borderBitmap = null;
        }
        if (changedFrameBitmap != null) {
            changedFrameBitmap.recycle();
            changedFrameBitmap = null;
        }
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        if (backgroundBitmap3 != null) {
            backgroundBitmap3.recycle();
            backgroundBitmap3 = null;
        }
        if (cropBitmap2 != null) {
            cropBitmap2.recycle();
            cropBitmap2 = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (assetBitmap != null) {
            assetBitmap.recycle();
            assetBitmap = null;
        }
        if (undoStack != null) {
            undoStack.clear();
        }
        if (redoStack2 != null) {
            redoStack2.clear();
        }
        // removedIds is final, so it can only be emptied, never nulled.
        if (removedIds != null) {
            removedIds.clear();
        }
        if (designJson != null) {
            designJson = null;
        }
        if (currentJson != null) {
            currentJson = null;
        }
        if (backgroundHolder != null) {
            backgroundHolder = null;
        }
        if (backgroundJson != null) {
            backgroundJson = null;
        }
        if (colorPickerPanel != null) {
            colorPickerPanel = null;
        }
        if (stickerList != null) {
            stickerList.clear();
            stickerList = null;
        }
        if (bottomLayerAdapter != null) {
            bottomLayerAdapter = null;
        }
        if (dragHelper != null) {
            dragHelper = null;
        }
        if (layerJson != null) {
            layerJson = null;
        }
        if (redoList != null) {
            redoList = null;
        }
        if (bottomPanel != null) {
            bottomPanel = null;
        }
        if (flipView != null) {
            flipView = null;
        }

        // This only asks the VM to collect. It does not force the recycled memory to be freed.
        System.gc();
    }

    /**
     * Undo is enabled only with at least two entries on undoStack, so a single entry is never
     * undone. Redo is enabled with one.
     */
    public final void updateUndoRedoButtons() {

        if (undoButton != null) {
            if (undoStack != null && undoStack.size() > 1) {
                undoButton.setEnabled(true);
                undoButton.setImageResource(R.drawable.ic_editor_undo_arrow);
            } else {
                undoButton.setEnabled(false);
                undoButton.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        if (redoButton != null) {
            if (redoStack2 != null && redoStack2.size() > 0) {
                redoButton.setEnabled(true);
                redoButton.setImageResource(R.drawable.ic_editor_redo_arrow);
            } else {
                redoButton.setEnabled(false);
                redoButton.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    /**
     * Checks the picked file, copies it into copyImagesPath, orders the ids in removedIds, and
     * starts one bitmap load per path. A null or empty path sets neither error flag, so nothing
     * loads and no hint is shown.
     */
    public final void loadStickerImages(String filePath) {

        ArrayList imagePaths = new ArrayList();

        final ArrayList redoStack = this.redoStack;

        ArrayList removedIds1 = removedIds;
        ArrayList filterList = new ArrayList();
        ArrayList etension = new ArrayList();

        // The counter and both error flags are reset on every call, so a hint reflects only this
        // file.
        loadedCount = 0;
        fileTooLarge = false;
        invalidFileType = false;

        if (filePath != null && !filePath.isEmpty()) {
            String extension = FileUtils.getFileExtension(filePath);
            if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {

                File file = new File(filePath);
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size is
                // accepted.
                if (file.length() > 10 * 1024 * 1024) {
                    fileTooLarge = true;
                } else {

                    String copiedFilePath = filePath;

                    String targetDirectory = copyImagesPath;

                    // Without a fileHelper, or when the copy or directory creation fails, the
                    // original path is used as is.
                    if (fileHelper != null) {
                        if (CacheDirectory.directoryExists(targetDirectory)) {
                            if (!filePath.isEmpty()) {
                                String fileName = FileUtils.getFileName(filePath);
                                if (!CacheDirectory.fileExists(copyImagesPath + "/" + fileName)) {
                                    if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + fileName)) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    }

                                } else {
                                    // A copy with the same size is taken as the same image and reused
                                    String readableCopiedSize = FileSizeUtils.readableSizeUnit(new File(copyImagesPath + "/" + fileName).length());
                                    File originalFile = FileUtils.getFile(filePath);
                                    if (readableCopiedSize.equals(FileSizeUtils.readableSizeUnit(originalFile.length()))) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    } else {
                                        // Prefixing the current time in milliseconds, as in
                                        // "<millis>photo.png", keeps the existing copy with the
                                        // same name from being overwritten.
                                        String uniqueFileName = System.currentTimeMillis() + fileName;
                                        if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + uniqueFileName)) {
                                            copiedFilePath = copyImagesPath + "/" + uniqueFileName;
                                        }
                                    }
                                }
                            }
                        } else if (CacheDirectory.createDirectory(targetDirectory)) {

                            if (!filePath.isEmpty()) {
                                String fileName = FileUtils.getFileName(filePath);
                                if (!CacheDirectory.fileExists(copyImagesPath + "/" + fileName)) {
                                    if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + fileName)) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    }

                                } else {
                                    // A copy with the same size is taken as the same image and reused
                                    String readableCopiedSize = FileSizeUtils.readableSizeUnit(new File(copyImagesPath + "/" + fileName).length());
                                    File originalFile = FileUtils.getFile(filePath);
                                    if (readableCopiedSize.equals(FileSizeUtils.readableSizeUnit(originalFile.length()))) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    } else {
                                        String uniqueFileName = System.currentTimeMillis() + fileName;
                                        if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + uniqueFileName)) {
                                            copiedFilePath = copyImagesPath + "/" + uniqueFileName;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    imagePaths.add(copiedFilePath);
                }

            } else {
                invalidFileType = true;
            }
        }

        // Builds the load order: ids equal to pendingCount go to the front, and the rest follow in
        // ascending order. For example, [5, 2, 7] with pendingCount 7 becomes [7, 2, 5].
        for (int i = 0; i < removedIds1.size(); i++) {
            if (pendingCount == (Integer) removedIds1.get(i)) {
                // Inserting at index 0 means that duplicates of pendingCount all end up at the
                // front.
                etension.add(0, (Integer) removedIds1.get(i));
            } else {
                filterList.add((Integer) removedIds1.get(i));
            }
        }

        if (filterList.size() > 0) {
            Collections.sort(filterList);
            etension.addAll(filterList);
        }

        final ArrayList newList = etension;
        // Loading starts only if redoStack has entries and a path was accepted. A valid file with
        // an empty redoStack loads nothing and shows no hint.
        if (redoStack != null && redoStack.size() > 0 && imagePaths.size() > 0) {
            newList.toString();
            imagePaths.size();
            redoStack.size();
            for (int i = 0; i < imagePaths.size(); i++) {
                // Each path is loaded only while the id list is non-empty. The same list is passed
                // to every callback.
                if (newList.size() > 0) {
                    newList.toString();

                    final String filePath1 = (String) imagePaths.get(i);
                    // The callback receives redoStack, the ordered ids and all paths, so it can
                    // match the finished bitmap to its entry.
                    imageLoader.w(filePath1, new StickerBitmapCallback2(StickerEditorFragment.this, redoStack, newList, filePath1, imagePaths), new ErrorCallback(13), getExifDimension(filePath1, false), getExifDimension(filePath1, true), LoadPriority.IMMEDIATE);
                }
            }
        } else {
            // The two flags cannot both be set, because the size is checked only after the
            // extension has passed.
            if (fileTooLarge) {
                setHintText(getString(R.string.err_img_too_large_sticker));
                dismissProgress();
            }
            if (invalidFileType) {
                setHintText("Please select valid file");
                dismissProgress();
            }
        }
    }

    /**
     * Validates a picked image before cropping. Only jpg, png and jpeg extensions are accepted,
     * and the size limit is 10,485,760 bytes.
     */
    public final void onImageSelected(String filePath) {
        String extension = FileUtils.getFileExtension(filePath);
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
            if (new File(filePath).length() > 10 * 1024 * 1024) {
                hideProgressBar();
                setHintText(getString(R.string.err_img_too_large));
                // An oversized file is deleted from disk, so pass only paths this code may remove.
                FileUtils.deleteFileAt(filePath);
            } else {
                currentPath = filePath;
                contentChanged = true;
                // Cropping starts from currentPath, so it must be assigned before this call. The
                // view capture task is then posted to the UI thread only while the activity is
                // alive and the fragment is attached.
                startCrop();
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    activity.runOnUiThread(new ViewCaptureTask(this, 4));
                }
            }
        } else {
            hideProgressBar();
            setHintText("Please select valid file");
        }
    }

    /**
     * Progress changes are deliberately ignored here.
     */
    @Override
    public final void onProgressChanged(int index, int progress, boolean notifyListener) {
        // Nothing to do here.
    }
}
