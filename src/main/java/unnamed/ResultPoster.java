package unnamed;

/**
 * Hands a result that a background pick or load produced to its screen on the main thread. owner
 * is the callback that received the result (its target is the screen) and value is the result:
 * kind 4: a picked video (MediaItem2) for BackgroundPickVideoFragment, which checks it and sends
 * it to the trimmer or the editor; kind 17: a picked image (PickedImage) for PickImageFragment,
 * which crops it to the sample's aspect ratio; kind 21: the text of an asset read by a
 * MultiTaskRunnable, passed to its StringResultCallback.
 */
public final class ResultPoster implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ResultPoster(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4: {
                BackgroundPickVideoFragment fragment = (BackgroundPickVideoFragment) ((TaggedCallback) this.owner).target;
                MediaItem2 item = (MediaItem2) this.value;
                if (item != null && item.originalPath != null) {
                    fragment.processSelectedVideo(item.originalPath);
                }
                return;
            }
            case 17: {
                PickImageFragment fragment = (PickImageFragment) ((TintHolder) this.owner).target;
                PickedImage pickedImage = (PickedImage) this.value;
                // The picked file takes the place of the camera file, so the crop reads it the
                // same way.
                if (pickedImage != null && pickedImage.sourcePath != null) {
                    fragment.imgCameraPath = pickedImage.sourcePath;
                    fragment.startCrop(fragment.imageWidth, fragment.ImageHeight);
                }
                return;
            }
            case 21: {
                MultiTaskRunnable loader = (MultiTaskRunnable) this.owner;
                ((StringResultCallback) loader.target).onResult((String) this.value);
                return;
            }
            case 26: {
                // A log line (ImageResult) of the video process, shown as progress by VideoEditorFragment.
                ((EditorDialogListener) this.owner).fragment.showProcessProgress(((ImageResult) this.value).message);
                return;
            }
            case 27: {
                // A picked image (PickedImage) for VideoEditorFragment, added as an image sticker.
                PickedImage pickedImage = (PickedImage) this.value;
                if (pickedImage != null && pickedImage.sourcePath != null) {
                    ((ImagePickerCallback) this.owner).fragment.addImageSticker(pickedImage.sourcePath);
                }
                return;
            }
            default:
        }
    }
}
