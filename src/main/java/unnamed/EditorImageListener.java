/*
 * Passes sticker and dialog events from the editor UI into a StickerEditorFragment. It keeps no
 * state of its own; it writes the fragment's fields and calls its methods. The CustomImageView
 * callbacks set a scale type and record change code 15. The mode callback starts image picking
 * behind a storage permission check, and the layer callback switches which frame sticker is shown.
 * onClick serves two dialogs chosen by type: type 0 answers the storage prompt, and any other type
 * opens the app's settings page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.image.ui.view.sticker.CustomImageView;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

public final class EditorImageListener implements AdListener2, StickerListener {
    // Selects which dialog onDialogButton handles.
    public final int type;
    /**
     * Every callback reads and writes this fragment's state directly.
     */
    public final StickerEditorFragment fragment;

    public EditorImageListener(StickerEditorFragment stickerEditorFragment, int i) {
        this.type = i;
        this.fragment = stickerEditorFragment;
    }

    @Override
    public final void onStickerScaled(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerRotated(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerMoved(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerVisibilityChanged(boolean z, CustomImageView customImageView) {
        StickerEditorFragment stickerEditorFragment = this.fragment;
        stickerEditorFragment.removedIds.toString();
        stickerEditorFragment.frameBorderLayout.setVisibility(View.GONE);
        customImageView.setVisibility(View.VISIBLE);
        // The flag z picks the fit. True shows the whole image inside the frame (FIT_CENTER);
        // false fills the frame and crops the overflow (CENTER_CROP). Both paths hide the border,
        // record the change and close the tool panel.
        if (z) {
            customImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            stickerEditorFragment.recordFrameStickerChange(15, customImageView);
        } else {
            customImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            stickerEditorFragment.recordFrameStickerChange(15, customImageView);
        }
        stickerEditorFragment.hideToolPanel();
    }

    @Override
    public final void onStickerCopied(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerFlipped(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerModeChanged(int i) {
        Log.i("NEWEditorFragment", "onPickImage: pickImgId " + i);
        StickerEditorFragment stickerEditorFragment = this.fragment;
        // These are set before any branching, so the direct path and the permission path both see
        // the same pending id and action 4.
        stickerEditorFragment.pendingCount = i;
        stickerEditorFragment.actionMode = 4;
        if (AppUtils.isContextAlive(stickerEditorFragment.activity)) {
            // From API 33 no storage permission is requested and the action runs at once.
            if (Build.VERSION.SDK_INT >= 33) {
                stickerEditorFragment.handleActionClick();
                return;
            }
            // READ_EXTERNAL_STORAGE is always requested here, and WRITE_EXTERNAL_STORAGE is added
            // only below API 29. For example, API 28 asks for both and API 30 asks for read only.
            ArrayList arrayListSingletonList = CommonUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < 29) {
                arrayListSingletonList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(stickerEditorFragment.activity).withPermissions(arrayListSingletonList).withListener(new EditorPermissionsListener(stickerEditorFragment, 1)).withErrorListener(new ColorJsonLoader(16)).onSameThread().check();
        }
    }

    @Override
    public final void onStickerRemoved(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerSelected(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerEdited(StickerItem2 stickerItem) {
    }

    @Override
    public final void onStickerDeselected(CustomImageView customImageView) {
        // MATRIX lets the view's image matrix place the picture, so manual moves and zooms stay in
        // effect; touch is handled the same way below.
        customImageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.fragment.recordFrameStickerChange(15, customImageView);
    }

    @Override
    public final void onStickerTouched(CustomImageView customImageView) {
        customImageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.fragment.recordFrameStickerChange(15, customImageView);
    }

    @Override
    public final void onStickerLayerChanged(int i, CustomImageView customImageView) {
        StickerEditorFragment stickerEditorFragment = this.fragment;
        stickerEditorFragment.selectedImageView = customImageView;
        if (customImageView != null) {
            // A non-null view's own id replaces the passed index.
            i = customImageView.getImgId();
        }
        // imageWidth holds the id chosen on the last call, or -1 for none. Trace: from -1, picking
        // 5 shows 5. Picking 5 again while needsRefresh is false hides the panel, clears the
        // selection and sets needsRefresh. A third pick of 5 shows it again. Picking 7 while 5 is
        // current refreshes 5 and shows 7.
        int i2 = stickerEditorFragment.imageWidth;
        if (i2 != -1 && i2 != i) {
            stickerEditorFragment.refreshFrameStickers(i2);
            stickerEditorFragment.showFrameStickerAt(i);
        } else if (i2 != i || stickerEditorFragment.needsRefresh) {
            stickerEditorFragment.showFrameStickerAt(i);
            stickerEditorFragment.needsRefresh = false;
        } else {
            stickerEditorFragment.hideToolPanel();
            stickerEditorFragment.refreshFrameStickers(stickerEditorFragment.imageWidth);
            stickerEditorFragment.needsRefresh = true;
            stickerEditorFragment.selectedImageView = null;
        }
        // This is stored on every path, so the next call compares against this id.
        stickerEditorFragment.imageWidth = i;
    }

    // Type 0: storage permission prompt; otherwise: offers the app's system settings page.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                StickerEditorFragment stickerEditorFragment = this.fragment;
                // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Any other value, such as an
                // item index forwarded by OptionDialogFragment, does nothing here.
                if (i != -2) {
                    if (i == -1) {
                        // Positive marks the prompt as answered and sets action 3. It then runs
                        // the action directly from API 33, or requests storage permission below
                        // that.
                        ApiConstants.permissionRequested = true;
                        stickerEditorFragment.actionMode = 3;
                        if (Build.VERSION.SDK_INT >= 33) {
                            stickerEditorFragment.handleActionClick();
                        } else {
                            stickerEditorFragment.requestStoragePermissions();
                        }
                        SessionManager.getInstance().setFontTipShown();
                        return;
                    }
                    return;
                }
                stickerEditorFragment.setSoftwareLayer(false);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // Any Throwable thrown while opening settings is printed and swallowed, so
                        // the click cannot crash.
                        try {
                            StickerEditorFragment stickerEditorFragment2 = this.fragment;
                            if (AppUtils.isContextAlive(stickerEditorFragment2.activity)) {
                                Context context = stickerEditorFragment2.activity;
                                // The settings screen needs a package URI, so both the context and
                                // its package name must be present; request code 123 goes with the
                                // result.
                                if (context != null && context.getPackageName() != null) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", stickerEditorFragment2.activity.getPackageName(), null));
                                    stickerEditorFragment2.activity.startActivityForResult(intent, 123);
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;
        }
    }
}
