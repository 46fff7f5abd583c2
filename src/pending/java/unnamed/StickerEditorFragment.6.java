package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StoryMakerApplication;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.pojo.BackgroundJson;
import com.core.pojo.FrameJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Design editor with three sticker views: stickerView, imageStickerView and textStickerView. Edits
 * are recorded as cloned JsonListObj snapshots in undoStack, and saveTemplate stores the design as
 * JSON through editorHelper.
 */
public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {
    public final int imageStickerType;
    public final int textStickerType;
    public final ArrayList removedIds;
    public final ArrayList redoStack2;
    public final PickerCallback dialogListener;
    public TextView titleText2;
    public FrameLayout bottomPanel;
    public StickerView textStickerView;
    public StickerView imageStickerView;
    public StickerView stickerView;
    public ColorPickerPanel colorPickerPanel;
    public LinearLayoutCompat flipToolLayout;
    public LinearLayout bottomLayout;
    public AppPrefs blendModePanel;
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public boolean autoSave2;
    /**
     * Set once the "Unlock your position" tooltip has been shown, so it is not repeated.
     */
    public boolean positionLocked;
    public boolean formatMatched;
    public boolean contentChanged;
    public String currentText2 = "";
    public int currentPage;
    /**
     * This stays -1 until saveTemplate inserts a row, then holds that row's id for later updates.
     */
    public int selectedIndex = -1;
    public boolean isBlendEnabled;
    public boolean inPreviewMode = false;
    public boolean isHistoryEnabled;
    public String backgroundImagePath = "";
    public boolean isRefreshing = false;
    public boolean fromMyDesign;
    /**
     * While true, scaleSelectedDown changes nothing and only shows the tooltip.
     */
    public boolean locked = false;
    public JsonListObj currentJson;
    public JsonListObj designJson;
    public BackgroundJson backgroundJson;
    public ArrayList stickerList;
    public BusinessCardRepository editorHelper;
    public LayerJson layerJson;
    public ArrayList undoStack;
    public ArrayList redoStack;
    public Activity activity;
    public Bitmap assetBitmap;
    public CustomImageView selectedImageView;
    public Bitmap cropBitmap2;
    public Bitmap previewBitmap;
    public Bitmap filterBitmap;
    public StickerItem2 selectedSticker = null;
    public ImagePicker backgroundHolder;
    public Bitmap backgroundBitmap;
    public int selectedType;

    // Records a snapshot of the design with the changed item for undo
    public final void applyUndoRedo(int editType, final StickerItem2 stickerItem) {
        try {
            // Without a current design or a live activity, nothing is recorded and the redo stack
            // is left as it was.
            if (currentJson == null || !AppUtils.isContextAlive(activity)) {
                return;
            }
            // The redo history is dropped before cloning. Any recorded edit ends redo, even one
            // where the clone comes back null and nothing is pushed.
            redoStack.clear();
            // The setChanged* calls in this method go to the value returned by cloneJsonListObj,
            // not to currentJson.
            JsonListObj jsonListObjClone = cloneJsonListObj(currentJson);
            if (jsonListObjClone == null) {
                return;
            }
            StickerJson currentStickerSnapshot;
            ImageStickerJson currentImageSnapshot;
            TextJson currentTextSnapshot;
            Iterator<ImageStickerJson> it;
            switch (editType) {
                case 0:
                    // Codes 0 to 3 touch image stickers, 4 to 7 stickerView stickers, 8 to 11
                    // text, 12 background and 14 layer order. Status 1 snapshots (codes 0, 4, 8)
                    // need only a non-null list, not an entry with a matching id. Statuses 2 and 3
                    // are set only after a match.
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                        currentImageSnapshot.setStatus(1);
                        currentImageSnapshot.toString();
                        jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                        applyChange(0, jsonListObjClone);
                    }
                    // The other changed* fields are nulled only after applyChange has run, so
                    // applyChange sees whatever they held in the clone. The pushed snapshot keeps
                    // just the one changed part.
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            // Only the first entry whose id equals the item's stickerId is used.
                            // With no match, applyChange is skipped but the clone is still pushed.
                            // A null stickerItem throws here and nothing is pushed.
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.stickerId) {
                                currentImageSnapshot = imageStickerView.buildImageStickerUpdate(stickerItem);
                                currentImageSnapshot.setStatus(2);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(1, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.stickerId) {
                                currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                                currentImageSnapshot.setStatus(3);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(2, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.stickerId) {
                                currentImageSnapshot = imageStickerView.buildImageStickerUpdate(stickerItem);
                                currentImageSnapshot.setStatus(2);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(3, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 4:
                    if (jsonListObjClone.getStickerJson() != null) {
                        currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                        currentStickerSnapshot.setStatus(1);
                        currentStickerSnapshot.toString();
                        jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                        applyStickerStyles(null, currentStickerSnapshot, null, false);
                        applyChange(4, jsonListObjClone);
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.stickerId) {
                                currentStickerSnapshot = stickerView.buildStickerUpdate(stickerItem);
                                currentStickerSnapshot.setStatus(2);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(5, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.stickerId) {
                                currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                                currentStickerSnapshot.setStatus(3);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(6, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.stickerId) {
                                currentStickerSnapshot = stickerView.buildStickerUpdate(stickerItem);
                                currentStickerSnapshot.setStatus(2);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(7, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (jsonListObjClone.getTextJson() != null) {
                        // Cases 8 to 11 cast stickerItem to TextSticker. Any other item throws
                        // ClassCastException, which the outer catch swallows, so no snapshot is
                        // pushed for it.
                        currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                        currentTextSnapshot.setStatus(1);
                        currentTextSnapshot.toString();
                        jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                        applyStickerStyles(currentTextSnapshot, null, null, false);
                        applyChange(8, jsonListObjClone);
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).stickerId) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                currentTextSnapshot.setStatus(2);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(9, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).stickerId) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                currentTextSnapshot.setStatus(3);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(10, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 11:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).stickerId) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                currentTextSnapshot.setStatus(2);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(11, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 12:
                    // The name backgroundJson still means the field here, because the local of the
                    // same name is declared only on the next line. The snapshot gets a new object
                    // holding the field's current image and colour. A null field throws, and the
                    // outer catch then skips the undo push.
                    String str = backgroundJson.getBackgroundImage();
                    String str2 = backgroundJson.getBackgroundColor();
                    BackgroundJson backgroundJson = new BackgroundJson();
                    backgroundJson.setBackgroundColor(str2);
                    backgroundJson.setBackgroundImage(str);
                    backgroundJson.toString();
                    jsonListObjClone.setChangedBackgroundJson(backgroundJson);
                    applyChange(12, jsonListObjClone);
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 14:
                    // As in the background case, layerJson reads the field until the local below
                    // shadows it. The snapshot is a new LayerJson built from the field's current
                    // from, to and list values.
                    Integer num = layerJson.getFromPosition();
                    Integer num2 = layerJson.getToPosition();
                    ArrayList<LayerJson> list = layerJson.getLayerPositionList();
                    LayerJson layerJson = new LayerJson();
                    layerJson.setFromPosition(num);
                    layerJson.setToPosition(num2);
                    layerJson.setLayerPositionList(list);
                    layerJson.toString();
                    jsonListObjClone.setChangedLayerJson(layerJson);
                    applyChange(14, jsonListObjClone);
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                default:
                    break;
            }
            // The clone is pushed for every code that gets here. Codes not listed in the switch
            // (13, anything above 14, negatives) push it without setting or clearing any changed*
            // field.
            undoStack.add(jsonListObjClone);
            undoStack.size();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // This is a separate try. The capture task is posted to the UI thread only while the
        // activity is alive and the fragment is added, and any error here is dropped silently.
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.runOnUiThread(new ViewCaptureTask(this, 1));
            }
        } catch (Throwable th2) {
        }
    }

    @Override
    public final void onDataChanged(GradientColor gradientColor) {
    }

    /**
     * stickerList is rebuilt from stickerView only, in the reverse of its getAllSticker order. The
     * adapter and the layer button are refreshed even when stickerList is null.
     */
    public final void refreshStickerList() {
        ArrayList arrayList = stickerList;
        if (arrayList != null) {
            arrayList.clear();
            stickerList.addAll(stickerView.getAllSticker());
            Collections.reverse(stickerList);
            stickerList.size();
        }
        // colorPickerPanel serves as the RecyclerView adapter notified here.
        RecyclerView.Adapter adapter = colorPickerPanel;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    public final void onBackPressed() {
        boolean z = isHistoryEnabled;
        if (z) {
            // z is true here, so this calls animatePanel(false), since true ^ true is false.
            animatePanel(true ^ z);
        } else {
            boolean handled = false;
            try {
                // This is cleared on every back press that reaches here, whether or not a fragment
                // is then popped.
                FontListFragment.selectedFontName = "";
                FragmentManager fragmentManager = getFragmentManager();
                // A popped back-stack entry consumes the press and sets currentPage to -1, and the
                // dialogs below are not shown.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    currentPage = -1;
                    handled = true;
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                // An exception leaves handled false, so the press falls through to the exit
                // dialogs.
                th.printStackTrace();
            }
            if (handled) {
                return;
            }
            // Both branches end the same way: fromMyDesign alone chooses between
            // showStopEditingDialog and showSaveDraftDialog.
            if (!inPreviewMode && (designJson == null || designJson.getPreviewOriginal())) {
                if (fromMyDesign) {
                    showStopEditingDialog();
                } else {
                    showSaveDraftDialog();
                }
            } else if (fromMyDesign) {
                showStopEditingDialog();
            } else {
                showSaveDraftDialog();
            }
        }
    }

    @Override
    public final void onTabChanged(int i) {
    }

    /**
     * isRefreshing and resetPreview take effect even when the activity is gone and no picker
     * opens.
     */
    public final void showProgressDialog2() {
        isRefreshing = true;
        resetPreview();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            ImagePicker imagePicker = new ImagePicker(activity, 1);
            // The picker is kept in backgroundHolder, reports through dialogListener, and has crop
            // and camera enabled.
            backgroundHolder = imagePicker;
            imagePicker.callback = dialogListener;
            imagePicker.cropEnabled = true;
            imagePicker.cameraEnabled = true;
            imagePicker.pickImage();
        }
    }

    @Override
    public final void scaleSelectedDown() {
        // With an image view selected, the image is shrunk. Otherwise the selected sticker's view
        // is reset. While locked, neither happens and the tooltip is shown once.
        CustomImageView customImageView = selectedImageView;
        if (customImageView != null) {
            if (!locked) {
                customImageView.refreshBounds();
                // No scaling happens while the view reports it is moving.
                if (!customImageView.moving) {
                    // drawMatrix is reloaded from the view's current matrix so the scale composes
                    // with the existing transform. Each call scales by 0.99 about centerPoint: 200
                    // px becomes 198, and ten calls give about 181 (0.99^10 is about 0.904).
                    Matrix matrix = customImageView.drawMatrix;
                    matrix.set(customImageView.getImageMatrix());
                    PointF pointF = customImageView.centerPoint;
                    matrix.postScale(0.99F, 0.99F, pointF.x, pointF.y);
                    customImageView.setImageMatrix(matrix);
                    customImageView.invalidate();
                }
            } else if (!positionLocked) {
                showTooltip("Unlock your position");
                positionLocked = true;
            }
        } else if (!locked) {
            positionLocked = false;
            StickerItem2 currentSticker = selectedSticker;
            // A TextSticker with textStickerType goes to textStickerView, and an OpacityDrawable
            // with imageStickerType goes to imageStickerView. Anything else, including no
            // selection, goes to stickerView.
            if (currentSticker != null && (currentSticker instanceof TextSticker) && selectedType == textStickerType) {
                textStickerView.resetTransform();
            } else if (currentSticker == null || !(currentSticker instanceof OpacityDrawable) || selectedType != imageStickerType) {
                stickerView.resetTransform();
            } else {
                imageStickerView.resetTransform();
            }
        } else if (!positionLocked) {
            showTooltip("Unlock your position");
            positionLocked = true;
        }
    }

    /**
     * This does nothing unless both designJson and currentJson are set. str becomes the sample
     * image of the new template and of currentJson too. A sticker drawable that is not a
     * BitmapDrawable throws ClassCastException out of this method, since nothing here catches it.
     */
    public final void saveTemplate(String str) {
        if (designJson != null && currentJson != null) {
            JsonListObj jsonListObj = new JsonListObj();
            FrameJson frameJson = new FrameJson();
            BackgroundJson backgroundJson = new BackgroundJson();
            ArrayList<ImageStickerJson> arrayList = new ArrayList<>();
            ArrayList<StickerJson> arrayList2 = new ArrayList<>();
            ArrayList<TextJson> arrayList3 = new ArrayList<>();
            if (currentJson != null) {
                currentJson.setSampleImg(str);
            }
            jsonListObj.setSampleImg(str);
            // Every saved template gets these fixed values: previewOriginal true, offline and free
            // set to 1, jsonId 0, and width and height copied from designJson.
            jsonListObj.setPreviewOriginall(Boolean.TRUE);
            jsonListObj.setIsFeatured(designJson.getIsFeatured());
            jsonListObj.setIsOffline(1);
            jsonListObj.setIsFree(1);
            jsonListObj.setShowLastEditDialog(false);
            jsonListObj.setJsonId(0);
            jsonListObj.setWidth((designJson.getWidth()));
            jsonListObj.setHeight((designJson.getHeight()));
            frameJson.setFrameImage(currentText2);
            backgroundJson.setBackgroundImage(backgroundImagePath);
            // The colour falls back to "" when the current design has no background or no colour.
            backgroundJson.setBackgroundColor((currentJson.getBackgroundJson() == null || currentJson.getBackgroundJson().getBackgroundColor() == null) ? "" : currentJson.getBackgroundJson().getBackgroundColor());
            if (imageStickerView != null) {
                // The loop runs over a copy of the sticker list. Each bitmap is written as a PNG
                // under saveTemplatesFolder, named by the current time in milliseconds, and the
                // JSON keeps that file's URI.
                ArrayList arrayList4 = new ArrayList(imageStickerView.getAllSticker());
                for (int i = 0; i < arrayList4.size(); i++) {
                    if (imageStickerView != null) {
                        ImageStickerJson imageStickerJsonBuildImageStickerJson = imageStickerView.buildImageStickerUpdate((StickerItem2) arrayList4.get(i));
                        imageStickerJsonBuildImageStickerJson.setImageStickerImage(FileUtils.toFileUriString(FileUtils.saveBitmapAsPng(activity, ((BitmapDrawable) ((StickerItem2) arrayList4.get(i)).getDrawable()).getBitmap(), StoryMakerApplication.saveTemplatesFolder, Long.valueOf(System.currentTimeMillis()).toString(), Bitmap.CompressFormat.PNG)));
                        arrayList.add(imageStickerJsonBuildImageStickerJson);
                    }
                }
            }
            if (stickerView != null) {
                stickerView.getStickerCount();
                ArrayList arrayList5 = new ArrayList(stickerView.getAllSticker());
                for (int i2 = 0; i2 < arrayList5.size(); i2++) {
                    if (stickerView != null) {
                        StickerJson stickerJsonBuildStickerJson2 = stickerView.buildStickerUpdate((StickerItem2) arrayList5.get(i2));
                        stickerJsonBuildStickerJson2.setStickerImage(FileUtils.toFileUriString(FileUtils.saveBitmapAsPng(activity, ((BitmapDrawable) ((StickerItem2) arrayList5.get(i2)).getDrawable()).getBitmap(), StoryMakerApplication.saveTemplatesFolder, Long.valueOf(System.currentTimeMillis()).toString(), Bitmap.CompressFormat.PNG)));
                        arrayList2.add(stickerJsonBuildStickerJson2);
                        stickerJsonBuildStickerJson2.toString();
                    }
                }
            }
            if (textStickerView != null) {
                textStickerView.getStickerCount();
                // Text stickers are serialised directly with toTextJson, and no file is written
                // for them.
                ArrayList arrayList6 = new ArrayList(textStickerView.getAllSticker());
                for (int i3 = 0; i3 < arrayList6.size(); i3++) {
                    arrayList3.add(((TextSticker) arrayList6.get(i3)).toTextJson());
                }
            }
            jsonListObj.setFrameJson(frameJson);
            jsonListObj.setBackgroundJson(backgroundJson);
            jsonListObj.setImageStickerJson(arrayList);
            jsonListObj.setStickerJson(arrayList2);
            jsonListObj.setTextJson(arrayList3);
            // Frame image stickers are carried over only when the current design has at least one.
            if (currentJson != null && currentJson.getFrameImageStickerJson() != null && currentJson.getFrameImageStickerJson().size() > 0) {
                jsonListObj.setFrameImageStickerJson(currentJson.getFrameImageStickerJson());
            }
            // The template is persisted only when blendModePanel, editorHelper and the provider's
            // contentUri are all non-null. Otherwise it is built and then dropped.
            AppPrefs appPrefs = blendModePanel;
            if (appPrefs != null) {
                BusinessCardRepository businessCardRepository = editorHelper;
                if (businessCardRepository != null) {
                    Uri contentUri = BusinessCardContentProvider.contentUri;
                    if (contentUri != null) {
                        // A selectedIndex of -1 means no row exists yet, so the template is
                        // inserted and the returned id is kept. Otherwise the row is updated if it
                        // still exists, or a new one is inserted and its id taken, so later saves
                        // keep updating a single row.
                        if (selectedIndex != -1) {
                            if (appPrefs.hasRecord(contentUri, "id", (long) selectedIndex)) {
                                editorHelper.updateJson(selectedIndex, getGson().toJson(jsonListObj, JsonListObj.class));
                            } else {
                                selectedIndex = editorHelper.insertJson(getGson().toJson(jsonListObj, JsonListObj.class));
                            }
                        } else {
                            selectedIndex = businessCardRepository.insertJson(getGson().toJson(jsonListObj, JsonListObj.class));
                        }
                    }
                }
            }
            jsonListObj.toString();
        }
    }
}
