/*
 * Routes dialog clicks and sticker transition callbacks from two editor screens back into the
 * fragment that built the listener. One constructor ties it to a VideoEditorFragment and the other
 * to a StickerEditorFragment, and leaves the other reference null. onClick serves only the sticker
 * editor. onDialogClick, the transition callbacks and onRefreshRequested read and change the video
 * fragment's fields and views, with type choosing the onDialogClick branch.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.onestory.storymaker.R;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;

public final class EditorDialogListener implements DialogButtonListener, RefreshRequestListener, TransitionCallbacks, AdListener2 {
    public final VideoEditorFragment fragment;
    /**
     * Read only by onDialogClick: 1 restarts the hosting activity, and any other value turns audio
     * on and stops playback.
     */
    public final int type;

    /** Set instead of fragment when the image editor's dialogs use this listener. */
    public final StickerEditorFragment editor;

    /**
     * Callers of the transition, refresh or onDialogClick methods need this constructor, since
     * those methods use fragment without a null check.
     */
    public EditorDialogListener(VideoEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
        this.editor = null;
    }

    public EditorDialogListener(StickerEditorFragment editor, int type) {
        this.type = type;
        this.fragment = null;
        this.editor = editor;
    }

    /**
     * The image editor's dialogs: the positive button of the permission dialog opens the app's
     * settings; in the camera options list, 0 ("Capture Image") takes a photo and 1 ("Choose
     * Image") picks one on the device, both coming back to the editor's pick handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Skips the click when built for the video fragment or when the editor's activity is no
        // longer alive, so nothing starts on a dead context.
        if (editor == null || !AppUtils.isContextAlive(editor.activity)) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package-scheme URI opens the settings screen on this app's own details page.
            intent.setData(android.net.Uri.fromParts("package", editor.activity.getPackageName(), null));
            editor.activity.startActivity(intent);
        } else if (which == 0) {
            // A fresh camera-mode picker replaces any earlier adapter, and the path it returns is
            // kept in currentPath until the pick result comes back.
            editor.bottomLayerAdapter = new ImagePicker(editor.activity, ImagePicker.TYPE_CAMERA);
            editor.bottomLayerAdapter.callback = editor.dialogListener;
            editor.currentPath = editor.bottomLayerAdapter.pickImage();
        } else if (which == 1) {
            editor.showProgressDialog2();
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Both casts are tried in turn. The one that does not match the activity's
                        // class throws ClassCastException, which is caught and printed, so only
                        // the matching activity is finished and relaunched with its own intent.
                        try {
                            ((EditorActivityVideo) activity).finish();
                            ((EditorActivityVideo) activity).startActivity(((EditorActivityVideo) activity).getIntent());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        try {
                            ((LandScapEditorActivityVideo) activity).finish();
                            ((LandScapEditorActivityVideo) activity).startActivity(((LandScapEditorActivityVideo) activity).getIntent());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                break;
            default:
                // For any type other than 1, a positive answer sets hasAudio and then stops
                // playback with false.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.hasAudio = true;
                    fragment.stopPlayback(false);
                }
        }
    }

    @Override
    public void onTransitionStart(StickerItem2 stickerItem) {
        // Start, cancel and prepare all pass 3 to cropVideoName, while pause passes 2, resume 0
        // and finish 1.
        fragment.cropVideoName(3, stickerItem);
    }

    @Override
    public void onTransitionEnd(StickerItem2 stickerItem) {

    }

    @Override
    public void onTransitionPause(StickerItem2 stickerItem) {
        fragment.cropVideoName(2, stickerItem);
        // Besides sending the pause code, hides the bottom panel and disables copying, showing the
        // disabled icon when the copy button exists.
        fragment.hideBottomPanel();
        if (null != fragment.copyButton) {
            fragment.copyEnabled = false;
            fragment.copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
        }
    }

    @Override
    public void onTransitionResume(StickerItem2 stickerItem) {
        // Does nothing unless the fragment has changes; otherwise it repeats onTransitionCapture's
        // selection steps and then sends code 0.
        if (fragment.hasChanges) {
            fragment.currentSticker = stickerItem;
            fragment.activeStickerType = fragment.imageStickerType;
            fragment.fitMode = 0;
            if (null != fragment.copyButton) {
                fragment.copyEnabled = true;
                fragment.copyButton.setImageResource(R.drawable.ic_editor_copy);
            }
            fragment.textStickerView.setLocked(true);
            fragment.stickerView.setLocked(true);
            fragment.imageStickerView.setLocked(false);
            fragment.openEditorTool(2, null);
            fragment.cropVideoName(0, stickerItem);
        }
    }

    @Override
    public void onTransitionCancel(StickerItem2 stickerItem) {
        fragment.cropVideoName(3, stickerItem);
    }

    @Override
    public void onTransitionCapture(StickerItem2 stickerItem) {
        fragment.currentSticker = stickerItem;
        fragment.activeStickerType = fragment.imageStickerType;
        fragment.fitMode = 0;
        if (null != fragment.copyButton) {
            fragment.copyEnabled = true;
            fragment.copyButton.setImageResource(R.drawable.ic_editor_copy);
        }
        // Locks the text and main sticker views and unlocks the image sticker view before editor
        // tool 2 opens.
        fragment.textStickerView.setLocked(true);
        fragment.stickerView.setLocked(true);
        fragment.imageStickerView.setLocked(false);
        fragment.openEditorTool(2, null);
    }

    @Override
    public void onTransitionPrepare(StickerItem2 stickerItem) {
        fragment.cropVideoName(3, stickerItem);
    }

    @Override
    public void onTransitionFinish(StickerItem2 stickerItem) {
        fragment.cropVideoName(1, stickerItem);
    }

    @Override
    public void onRefreshRequested(ImageResult imageResult) {
        // The result is posted to the main thread only when video is enabled, wrapped in a
        // ResultPoster with code 26 and this listener.
        if (fragment.enableVideo) {
            ThreadUtils.runOnMainThread(new ResultPoster(26, this, imageResult));
        }
    }
}
