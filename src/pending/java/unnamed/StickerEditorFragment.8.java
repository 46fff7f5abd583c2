package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.JsonListObj;
import com.google.android.gms.ads.LoadAdError;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor screen that routes picker, crop, dialog and toolbar callbacks to one of several sticker
 * layers. In most handlers a selected frame slot (selectedImageView) takes precedence over the
 * generic stickerView.
 */
public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {


    public Activity activity;

    public JsonListObj designJson;

    public ImageView backgroundView;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public StickerView frameStickerView;

    public JsonListObj currentJson;

    public MyCardViewNew cardView;
    public Bitmap assetBitmap;
    public CustomImageView selectedImageView;

    public ImagePicker bottomLayerAdapter;

    public boolean locked = false;

    public String currentPath;
    public CardView cardContainer;

    public SwitchCompat exportSwitch;
    public ProgressDialog progressDialog2;
    public AlertDialog progressDialog;

    public int addMode = 1;

    public TextView titleText;
    public TextView titleText2;
    public TextView hintText, exportOption3Label, exportOption4Label;
    public LinearLayout actionLayout;

    public int selectedIndex = -1;
    public int selectedType;

    public int cropTarget;

    public boolean freshCard = false;
    public final PickerCallback dialogListener;

    public AppPrefs blendModePanel;

    public boolean contentChanged = false;

    public StickerItem2 selectedSticker = null;
    public boolean needsRefresh;

    public final int textStickerType;
    public final int imageStickerType;

    public int imageWidth;

    public int colorIndex;
    public int exportMode;
    public int blendMode;
    public int blendOpacity;
    public final ArrayList removedIds;
    public boolean autoSaveEnabled;
    public final ArrayList redoStack;
    public boolean copyEnabled;

    public ImagePicker backgroundHolder;
    public boolean busy;

    public Typeface primaryTypeface;
    public Bitmap currentBitmap;
    public boolean positionLocked;
    public Bitmap backgroundBitmap;
    public boolean saveAsDefault;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity reference comes from hostActivity, not from the context argument.
        activity = hostActivity;
        activity.getAssets();
    }


    /**
     * Local paths are turned into file URIs, while http and https paths are normalised as URLs.
     * Each crop writes to a new file in the app files directory, named by the current time in
     * milliseconds. Any failure is printed and the crop is not started.
     */
    public final void startCrop() {
        clearPendingState();
        try {

            Uri uri;
            if (!currentPath.startsWith("https://") && !currentPath.startsWith("http://")) {
                uri = Uri.parse(FileUtils.toFileUriString(currentPath));
            } else {
                uri = Uri.parse(AppUtils.ensureHttpPrefix(currentPath));
            }

            Objects.toString(uri);

            Uri destination = Uri.fromFile(new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));

            if (uri != null && destination != null) {
                // The crop result is limited to at most 1024 pixels on each side.
                UCrop uCrop = UCrop.of(uri, destination).withMaxResultSize(1024, 1024);
                applyCropOptions(uCrop).start(activity);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while cardView is null.
     */
    public final void setSoftwareLayer(boolean enabled) {
        View view = cardView;
        if (view != null) {
            if (enabled) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {

                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    @Override
    public final void resetBusy() {
        this.busy = false;
    }


    /**
     * Shown only while the activity and fragment are usable. The dialog cannot be cancelled and is
     * preselected with AppLogger.selectedValue.
     */
    public final void showSelectionDialog(int i) {
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                ChoiceDialog choiceDialog = ChoiceDialog.create(activity, ChoiceDialog.defaultType);
                if (choiceDialog != null) {
                    choiceDialog.listener = new DeleteCallback(i, 8, this);
                    choiceDialog.setCancelable(false);
                    choiceDialog.selectedValue = AppLogger.selectedValue;
                    choiceDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void applyMatrixScale() {
        CustomImageView customImageView = selectedImageView;
        if (customImageView != null) {
            customImageView.setScaleType(ImageView.ScaleType.MATRIX);
            recordFrameStickerChange(15, selectedImageView);
            return;
        }

        contentChanged = true;
        StickerView stickerView3 = stickerView;
        if (stickerView3 != null) {
            StickerItem2 currentSticker = stickerView3.getCurrentSticker();
            if (currentSticker == null || !(currentSticker instanceof OpacityDrawable)) {
                return;
            }
            applyUndoRedo(7, currentSticker);
        }
    }


    /**
     * Shown only while the activity and fragment are usable. Any failure is printed and ignored.
     */
    public final void showStopEditingDialog() {
        try {
            AlertDialogFragment dialog = DialogFactory.createConfirmDialog(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.yes), getString(R.string.no));
            dialog.callback = new EditorImageListener(this, 0);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(dialog, activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Offers three choices: save as draft, discard or cancel. It follows the same visibility rule
     * as the stop-editing dialog.
     */
    public final void showSaveDraftDialog() {
        try {
            AlertDialogFragment dialog = DialogFactory.createThreeButtonDialog("Confirm", "Do you want to save template in draft?", "Save as Draft", "Discard", "Cancel");
            dialog.callback = new DraftListener(this, 0);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(dialog, activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        prepareSave();
    }

    @Override
    public final void toggleLock() {
        CustomImageView customImageView = this.selectedImageView;
        if (customImageView != null) {
            if (!this.locked) {
                customImageView.setScaleType(ImageView.ScaleType.MATRIX);
                recordFrameStickerChange(15, this.selectedImageView);
            } else if (!this.positionLocked) {
                showTooltip("Unlock your position");
                this.positionLocked = true;
            }
        } else if (!this.locked) {
            this.positionLocked = false;
            StickerItem2 stickerItem2 = this.selectedSticker;
            // The text or image branch needs both the sticker's class and selectedType to match.
            // Anything else goes to the generic stickerView.
            if (stickerItem2 != null && (stickerItem2 instanceof TextSticker) && this.selectedType == this.textStickerType) {
                StickerView stickerView2 = this.textStickerView;
                if (stickerView2 != null) {
                    stickerView2.updateCurrentSticker();
                    applyUndoRedo(11, this.textStickerView.getCurrentSticker());
                }
            } else if (stickerItem2 != null && (stickerItem2 instanceof OpacityDrawable) && this.selectedType == this.imageStickerType) {
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.updateCurrentSticker();
                    applyUndoRedo(3, this.imageStickerView.getCurrentSticker());
                }
            } else {
                StickerView stickerView4 = this.stickerView;
                if (stickerView4 != null) {
                    stickerView4.updateCurrentSticker();
                    applyUndoRedo(7, this.stickerView.getCurrentSticker());
                }
            }
        } else if (!this.positionLocked) {
            showTooltip("Unlock your position");
            this.positionLocked = true;
        }
    }

    @Override
    public final void setUnderlineEnabled(boolean underline) {
        this.contentChanged = true;
        AppLogger.underline = underline;
        StickerView stickerView2 = this.textStickerView;
        if (stickerView2 != null) {
            StickerItem2 currentSticker = stickerView2.getCurrentSticker();
            if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.textPaint.setUnderlineText(underline);
                textSticker.underline = underline;
                // The layout is refreshed before the redraw so that the new paint setting is
                // measured.
                textSticker.refreshLayout();
                this.textStickerView.postInvalidate();
                applyUndoRedo(11, currentSticker);
            }
        }
    }

    /**
     * Opens a full-screen dialog without a title bar. It passes the text and the update flag under
     * "ip_text" and "is_update", and its result comes back to this fragment.
     */
    public final void showIpTextDialog(String ipText, boolean isUpdate) {
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                TextInputDialog textInputDialog = new TextInputDialog();
                Bundle bundle = new Bundle();
                bundle.putString("ip_text", ipText);
                bundle.putBoolean("is_update", isUpdate);
                textInputDialog.setArguments(bundle);
                textInputDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                textInputDialog.listener = this;
                textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
            }
        }
    }

    @Override
    public final void setOpacityValue(float opacity) {
        AppLogger.opacity = opacity;

        CustomImageView customImageView = this.selectedImageView;
        if (customImageView != null) {
            customImageView.setOpacity((int) opacity);
        } else {
            this.contentChanged = true;
            StickerView stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                StickerItem2 currentSticker = stickerView2.getCurrentSticker();
                if (currentSticker != null && (currentSticker instanceof OpacityDrawable)) {
                    currentSticker.setOpacity((int) opacity);
                    this.stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Hides the frame view for every id in removedIds that has a match in redoStack, then empties
     * removedIds. Each call therefore uses the list once. Ids with no match are skipped.
     */
    public final void hideEmptyFrames() {
        ArrayList arrayList = this.redoStack;
        Objects.toString(arrayList);
        ArrayList arrayList2 = this.removedIds;
        arrayList2.size();
        if (arrayList2 == null || arrayList2.size() <= 0) {
            return;
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            int i2 = 0;
            while (i2 < arrayList.size()) {
                arrayList2.get(i);
                FrameImageStickerJson frameImageStickerJson = (FrameImageStickerJson) arrayList.get(i2);
                if (((Integer) arrayList2.get(i)).equals(frameImageStickerJson.getId())) {

                    // frame children are laid out in id order, starting at id 1
                    ViewGroup viewGroup = frameStickerView;
                    if (viewGroup != null) {
                        // For example, id 3 hides child index 2.
                        viewGroup.getChildAt(frameImageStickerJson.getId() - 1).setVisibility(View.GONE);
                    }
                    // Stops at the first redoStack entry whose id matches.
                    break;
                }
                i2++;
            }

        }
        arrayList2.clear();

    }

    /**
     * A single progress dialog is created on first use and then reused. It cannot be cancelled and
     * is shown again only if it is not already showing.
     */
    public final void showProgress() {
        try {
            if (AppUtils.isContextAlive(activity)) {
                Dialog dialog = this.progressDialog2;
                if (dialog == null) {
                    this.progressDialog2 = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    this.progressDialog2.setMessage(getString(R.string.please_wait));
                    this.progressDialog2.setProgressStyle(0);
                    this.progressDialog2.setIndeterminate(true);
                    this.progressDialog2.setCancelable(false);
                    this.progressDialog2.setCanceledOnTouchOutside(false);
                    this.progressDialog2.show();
                } else if (!dialog.isShowing()) {
                    this.progressDialog2.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Rebuilds the frame list in currentJson. Frames that have an image are kept first, then
     * frames listed in removedIds are appended from redoStack. For example, frames 1, 2 and 3 with
     * frame 2 empty and removedIds [2] become [1, 3, 2], so the result is not in id order.
     */
    public final void rebuildFrameStickers() {
        JsonListObj jsonListObj = this.currentJson;
        if (jsonListObj != null) {
            ArrayList<FrameImageStickerJson> frameImageStickerJson = jsonListObj.getFrameImageStickerJson();
            ArrayList<FrameImageStickerJson> arrayList = new ArrayList<>();
            if (frameImageStickerJson != null && frameImageStickerJson.size() > 0) {
                for (int i = 0; i < frameImageStickerJson.size(); i++) {
                    if (frameImageStickerJson.get(i) != null && !frameImageStickerJson.get(i).getStickerImage().isEmpty()) {
                        arrayList.add(frameImageStickerJson.get(i));
                    }
                }
            }
            ArrayList arrayList2 = this.removedIds;
            if (arrayList2 != null && arrayList2.size() > 0) {
                ArrayList redoStack2 = this.redoStack;
                // Placeholders are restored only when redoStack holds at least as many entries as
                // the kept list. Otherwise only the frames with images remain.
                if (redoStack2.size() >= arrayList.size()) {
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (i2 < arrayList2.size() && redoStack2 != null && redoStack2.size() > 0) {
                            for (int i3 = 0; i3 < redoStack2.size(); i3++) {
                                FrameImageStickerJson frameImageStickerJson2 = (FrameImageStickerJson) redoStack2.get(i3);
                                if (frameImageStickerJson2 != null && frameImageStickerJson2.getId() != null && (arrayList2.size() > i2) && ((Integer) arrayList2.get(i2)).equals(frameImageStickerJson2.getId())) {
                                    boolean found = false;
                                    if (arrayList.size() > 0) {
                                        for (int i4 = 0; i4 < arrayList.size(); i4++) {
                                            // Skips ids that are already among the kept frames, so
                                            // an id is never added twice.
                                            if ((arrayList.get(i4) != null && arrayList.get(i4).getId() != null && arrayList2.get(i2) != null && arrayList.size() > i4 && arrayList2.size() > i2 && arrayList.get(i4).getId().equals(arrayList2.get(i2)))) {
                                                found = true;
                                            }
                                        }
                                    }
                                    // removed frames come back as empty placeholders
                                    if (!found) {
                                        // This changes the entry stored in redoStack itself,
                                        // because the list returns the object and not a copy.
                                        frameImageStickerJson2.setStickerImage("");
                                        arrayList.add(frameImageStickerJson2);
                                    }
                                    // Only the first redoStack entry with a matching id is used.
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            this.currentJson.setFrameImageStickerJson(arrayList);
        }
    }


    /**
     * Builds and shows the export dialog each time it is called. The views are re-bound to fresh
     * inflated instances, and the click listeners are tagged 0 to 7.
     */
    public final void showExportDialog() {
        if (AppUtils.isContextAlive(activity)) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_export_screen, null);
            titleText = (TextView) view.findViewById(R.id.typeJpeg);
            hintText = (TextView) view.findViewById(R.id.typePng);
            exportOption3Label = (TextView) view.findViewById(R.id.typeDimOriginal);
            exportOption4Label = (TextView) view.findViewById(R.id.typeDimHD);
            actionLayout = (LinearLayout) view.findViewById(R.id.dimensionType);
            CardView cardView2 = (CardView) view.findViewById(R.id.lay_format);
            if (cardView2 != null) {
                cardView2.setBackgroundColor(0);
            }
            cardContainer = (CardView) view.findViewById(R.id.lay_btn_save);
            exportSwitch = (SwitchCompat) view.findViewById(R.id.setAsDefault);
            titleText2 = (TextView) view.findViewById(R.id.txtv_set_as_default);
            View findViewById = view.findViewById(R.id.btnClose);
            if (this.designJson != null && this.exportOption3Label != null && this.exportOption4Label != null) {
                // HD is double the design size. For example, a 1080 x 1920 design is labelled
                // "Original (1080 X 1920)" and "HD (2160 X 3840)".
                this.exportOption3Label.setText("Original (" + ((int) (this.designJson.getWidth() * 1.0f)) + " X " + ((int) (this.designJson.getHeight() * 1.0f)) + ')');
                TextView textView = this.exportOption4Label;
                StringBuilder sb = new StringBuilder("HD (");
                sb.append((int) (this.designJson.getWidth() * 2.0f));
                sb.append(" X ");
                sb.append((int) (this.designJson.getHeight() * 2.0f));
                sb.append(')');
                textView.setText(sb.toString());

            }
            this.blendMode = SessionManager.getInstance().getSelectedFormat();
            // The saved quality, which defaults to 2, is read only when the stored format is 1.
            // Otherwise blendOpacity keeps its previous value.
            if (this.blendMode == 1) {
                this.blendOpacity = ((SharedPreferences) SessionManager.getInstance().preferences).getInt("selected_quality", 2);
            }
            this.colorIndex = SessionManager.getInstance().getSelectedDimension();
            updateExportOptionsUi(this.blendMode);

            SwitchCompat switchCompat = this.exportSwitch;
            if (switchCompat != null) {
                // The set-as-default switch starts checked every time, whatever was chosen before.
                switchCompat.setChecked(true);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(view);
            this.progressDialog = builder.create();
            this.progressDialog.show();
            if (this.progressDialog.getWindow() != null)
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.progressDialog.setCanceledOnTouchOutside(false);

            findViewById.setOnClickListener(new ExportClickListener(this, 0));
            titleText.setOnClickListener(new ExportClickListener(this, 1));
            hintText.setOnClickListener(new ExportClickListener(this, 2));
            exportOption3Label.setOnClickListener(new ExportClickListener(this, 3));
            exportOption4Label.setOnClickListener(new ExportClickListener(this, 4));
            cardContainer.setOnClickListener(new ExportClickListener(this, 5));
            if (this.exportSwitch != null) {
                this.exportSwitch.setOnClickListener(new ExportClickListener(this, 6));
            }
            if (this.titleText2 != null) {
                this.titleText2.setOnClickListener(new ExportClickListener(this, 7));
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != UCrop.REQUEST_CROP) {
            if (i == 111) {
                // On OK, removedIds is rebuilt from scratch so that it lists only the frames whose
                // image is currently empty. Each such frame's empty-image placeholder is shown and
                // its add-image layout is hidden.
                if (i2 == -1) {
                    JsonListObj jsonListObj = this.currentJson;
                    if (jsonListObj != null && jsonListObj.getFrameImageStickerJson() != null) {
                        ArrayList arrayList = this.removedIds;
                        arrayList.clear();

                        for (int i3 = 0; i3 < this.currentJson.getFrameImageStickerJson().size(); i3++) {
                            FrameImageStickerJson frameImageStickerJson = (FrameImageStickerJson) this.currentJson.getFrameImageStickerJson().get(i3);
                            if (frameImageStickerJson.getStickerImage().isEmpty()) {
                                View childAt = this.frameStickerView.getChildAt(frameImageStickerJson.getId() - 1);
                                childAt.setVisibility(View.VISIBLE);
                                FrameLayout layout = childAt.findViewById(R.id.layAddImage);
                                ((RelativeLayout) childAt.findViewById(R.id.layEmptyImage)).setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                arrayList.add(frameImageStickerJson.getId());
                                this.imageWidth = -1;
                                arrayList.toString();

                            }
                        }
                    }
                }
            } else if (i == 123) {
                // Refreshes whatever the result code is.
                refreshAfterResult();
            } else if (i == 125) {
                if (i2 != -1) {
                    // The cancel callback runs only when the result is not OK.
                    onPickCancelled();
                }
            } else if (i == 1422) {
                // The path is converted to a file URI before loading. The 1712 branch below passes
                // img_path as received.
                if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        FileUtils.toFileUriString(stringExtra);
                        if (this.selectedImageView != null) {
                            loadStickerImage(FileUtils.toFileUriString(stringExtra), this.selectedImageView);
                        } else {
                            replaceStickerImageFromUrl(FileUtils.toFileUriString(stringExtra), this.stickerView);
                        }
                    }
                }
            } else {
                if (i != 1712) {
                    PickerCallback pickerCallback = this.dialogListener;
                    if (i != 4222) {
                        if (i != 3111) {
                            if (i == 3112 && i2 == -1 && intent != null) {
                                String stringExtra = intent.getStringExtra("img_path");
                                // -2207 means no background color was returned
                                int intExtra = intent.getIntExtra("bg_color", -2207);
                                // A returned image path takes priority over a returned colour.
                                if (stringExtra == null || stringExtra.isEmpty()) {
                                    if (intExtra != -2207) {
                                        applyBackgroundColor(intExtra, false);
                                    }
                                } else {
                                    applyBackgroundImage(stringExtra);
                                }
                            }
                        } else if (i2 == -1 && intent != null) {
                            ImagePicker imagePicker = this.backgroundHolder;
                            // Background picker in mode 1, created lazily under the same rule.
                            if (imagePicker == null && AppUtils.isContextAlive(activity) && isAdded()) {
                                this.backgroundHolder = new ImagePicker(activity, 1);
                                this.backgroundHolder.callback = pickerCallback;
                            }
                            ImagePicker imagePicker3 = this.backgroundHolder;
                            if (imagePicker3 != null) {
                                imagePicker3.handleResult(intent);
                            }
                        } else {
                            // Any non-OK result for this request clears pending state.
                            clearPendingState();
                        }
                    } else {
                        try {
                            if (i2 == -1 && intent != null) {
                                ImagePicker imagePicker2 = this.bottomLayerAdapter;
                                // The picker is created lazily, only while the activity and
                                // fragment are usable. If that fails, the result is dropped. Mode
                                // 0 also carries currentPath.
                                if (imagePicker2 == null && AppUtils.isContextAlive(activity) && isAdded()) {
                                    this.bottomLayerAdapter = new ImagePicker(activity, 0);
                                    this.bottomLayerAdapter.callback = pickerCallback;
                                    this.bottomLayerAdapter.currentPath = currentPath;
                                }
                                ImagePicker imagePicker4 = this.bottomLayerAdapter;
                                if (imagePicker4 != null) {
                                    imagePicker4.handleResult(intent);
                                }
                            } else if (i2 != 0) {
                                String str = currentPath;
                                if (str == null || str.length() <= 0) {
                                    setHintText(getString(R.string.err_failed_to_pick_img));
                                } else {
                                    onImageSelected(currentPath);
                                }
                            }
                        } catch (Throwable th4) {
                            th4.printStackTrace();
                        }
                    }
                } else if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        CustomImageView customImageView = this.selectedImageView;
                        if (customImageView != null) {
                            loadStickerImage(stringExtra, customImageView);
                        } else {
                            contentChanged = true;
                            if (stringExtra.length() > 0) {
                                applyImageToActiveTab(stringExtra);
                            }
                        }
                    }
                }
            }
        } else if (i2 == -1) {
            // addMode chooses where the cropped file goes. 1 adds a new image sticker to
            // stickerView, 2 sends it to the active tab, and 3 goes to loadStickerImages. Any
            // other value fills the selected frame slot or, if none is selected, the current
            // sticker.
            Uri output = UCrop.getOutput(intent);
            Objects.toString(output);
            if (output != null) {
                try {

                    if (output.toString().length() > 0) {
                        int i4 = this.addMode;

                        if (i4 != 1) {
                            if (i4 != 2) {
                                if (i4 != 3) {
                                    if (this.selectedImageView != null) {
                                        loadStickerImage(FileUtils.toFileUriString(output.toString()), this.selectedImageView);
                                    } else {
                                        applyStickerImageFromUrl(FileUtils.toFileUriString(output.toString()), this.stickerView);
                                    }
                                } else {
                                    loadStickerImages(FileUtils.toFileUriString(output.toString()));
                                }
                            } else {
                                applyImageToActiveTab(FileUtils.toFileUriString(output.toString()));
                            }
                        } else {
                            FileUtils.toFileUriString(output.toString());
                            addImageSticker(FileUtils.toFileUriString(output.toString()), this.stickerView);
                        }
                    }
                } catch (Throwable th6) {
                    th6.printStackTrace();
                }
            }
        } else if (i2 == 96) {
            try {
                Throwable error = UCrop.getError(intent);
                if (error != null && error.getMessage() != null) {
                    error.getMessage();
                }
            } catch (Throwable th7) {
                th7.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        prepareSave();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }


}
