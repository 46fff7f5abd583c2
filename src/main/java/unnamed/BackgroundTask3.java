/*
 * Runs one of several small UI actions on demand, chosen by the integer type, with the two object
 * fields supplying that action's arguments. Depending on the type, it hands a result or an
 * exception to a callback, confirms a dialog choice, checks a picked image and starts cropping it,
 * passes a value to a Consumer, loads a preview image or GIF into a share screen, or turns a log
 * line's time= value into a progress bar percentage. The fields are final, so each instance
 * performs one fixed action every time it runs. Any type not handled by the switch leaves run with
 * no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videotrim.features.trim.VideoTrimmerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class BackgroundTask3 implements Runnable {
    /**
     * Picks the branch in run; first and second are cast to whatever that branch expects, so a
     * wrong pairing fails with a ClassCastException.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public BackgroundTask3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only types 5, 6, 7, 9, 10, 11, 13, 15, 17 and 19 do anything.
        switch (this.type) {
            // Passes the string in second to the callback stored as the MultiTaskRunnable's
            // target, or does nothing if that target is null.
            case 5: {
                TaskCallback callback = (TaskCallback) ((MultiTaskRunnable) this.first).target;
                if (callback == null) break;
                callback.setValue((String) this.second);
                break;
            }
            // Same route as type 5, but delivers the exception in second to handleException.
            case 6: {
                TaskCallback callback = (TaskCallback) ((MultiTaskRunnable) this.first).target;
                if (callback == null) break;
                callback.handleException((Exception) this.second);
                break;
            }
            case 7: {
                // If the connectivity check on the context fails, the dialog is left untouched.
                if (!ErrorReporter.checkConnectivity((Context) this.second)) break;
                ChoiceDialog dialog = (ChoiceDialog) this.first;
                int selectedIndex = dialog.selectedIndex;
                // The flag is set before the -1 check, so it becomes true even when nothing has
                // been selected yet.
                dialog.pendingSelection = true;
                if (selectedIndex == -1) break;
                Objects.toString(dialog.items);
                dialog.onItemSelected(dialog.selectedIndex);
                break;
            }
            // Types 9, 10 and 11 share one rule for a picked image: a null pick shows a failure
            // message; otherwise the file must have an accepted extension and a size within the
            // limit before cropping starts.
            case 9: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    BackgroundPickImageFragment fragment = (BackgroundPickImageFragment) dispatcher.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    // The extension is compared exactly against lowercase jpg, png and jpeg;
                    // anything else is rejected.
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        // The accepted path is stored on the fragment first; this branch alone
                        // passes the fragment's sample width and height to startCrop.
                        fragment.imagePath = sourcePath;
                        fragment.startCrop(fragment.sampleWidth, fragment.sampleHeight);
                    }
                } else {
                    ((BackgroundPickImageFragment) dispatcher.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            // Same checks as type 9 for the sticker picker, with startCrop called without a size.
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    StickerImagePickerFragment fragment = (StickerImagePickerFragment) dispatcher.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        fragment.imagePath = sourcePath;
                        fragment.startCrop();
                    }
                } else {
                    ((StickerImagePickerFragment) dispatcher.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            // Same checks as type 9 for the plain image picker, with startCrop called without a
            // size.
            case 11: {
                ActionHandler handler = (ActionHandler) this.first;
                PickedFile pickedImage = (PickedImage) this.second;
                if (pickedImage != null) {
                    String sourcePath = pickedImage.sourcePath;
                    ImagePickerFragment fragment = (ImagePickerFragment) handler.target;
                    String extension = FileUtils.getFileExtension(sourcePath);
                    if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                        fragment.showSnackbar("Please select valid file.");
                    } else if (new File(sourcePath).length() > 10485760L) {
                        fragment.showSnackbar(fragment.getString(R.string.err_img_too_large));
                        FileUtils.deleteFileAt(fragment.imagePath);
                    } else {
                        fragment.imagePath = sourcePath;
                        fragment.startCrop();
                    }
                } else {
                    ((ImagePickerFragment) handler.target).showSnackbar("Failed to choose image");
                }
                break;
            }
            // Hands first to the Consumer held in second.
            case 13:
                ((androidx.core.util.Consumer) this.second).accept(this.first);
                break;
            case 15: {
                ShareImgActivityVideo activity = (ShareImgActivityVideo) this.first;
                String path = (String) this.second;
                try {
                    // A null path hides both loading views and shows the placeholder drawable
                    // instead of a preview.
                    if (path != null) {
                        activity.loaderView.setVisibility(View.VISIBLE);
                        String extension = FileUtils.getFileExtension(path);
                        // Any extension other than gif shows the static view; a gif shows the GIF
                        // view with animation turned off, so only a still frame is shown.
                        if (!extension.equals("gif")) {
                            FileUtils.toFileUriString(path);
                            activity.previewImage.setVisibility(View.VISIBLE);
                            activity.staticView.setVisibility(View.VISIBLE);
                            activity.gifView.setVisibility(View.GONE);
                            activity.imageLoader.loadImage(activity.previewImage,
                                    !path.startsWith("content://") ? FileUtils.toFileUriString(path) : path,
                                    new LoadCallback(this, 1), com.bumptech.glide.Priority.IMMEDIATE);
                        } else {
                            FileUtils.toFileUriString(path);
                            activity.previewImage.setVisibility(View.VISIBLE);
                            activity.gifView.setVisibility(View.VISIBLE);
                            activity.staticView.setVisibility(View.GONE);
                            activity.imageLoader.loadImageWithOptions(activity.previewImage,
                                    !path.startsWith("content://") ? FileUtils.toFileUriString(path) : path,
                                    new TypedKey().set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, Boolean.TRUE),
                                    new LoadCallback(this, 0), com.bumptech.glide.Priority.IMMEDIATE);
                        }
                    } else {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loaderView.setVisibility(View.GONE);
                        activity.previewImage.setImageResource(R.drawable.app_img_loader);
                    }
                } catch (Throwable throwable) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.loaderView.setVisibility(View.GONE);
                    throwable.printStackTrace();
                }
                // Returning here ends run just as break does in the other branches.
                return;
            }
            case 17: {
                NativeTarget listener = (NativeTarget) this.first;
                VideoCropActivity activity = (VideoCropActivity) listener.target;
                // The flag is set on every progress message, before the time is parsed.
                activity.stopped = true;
                String output = ((ImageResult) this.second).message;
                // Turns the time= value of the log line into a percentage of the duration.
                Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                Scanner scanner = new Scanner(output);
                int progress;
                try {
                    // Example: time=00:01:30.50 with durationMillis 180000 gives 0×3600 + 1×60 +
                    // 30.5 = 90.5 s, and 90.5 / 180 × 100 = 50.27, so progress is 50.
                    String time = scanner.findWithinHorizon(pattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        // A zero duration gives 0 instead of dividing by it.
                        if (activity.durationMillis != 0L) {
                            int hours = Integer.parseInt(parts[0]) * 3600;
                            progress = (int) ((Integer.parseInt(parts[1]) * 60 + hours + Float.parseFloat(parts[2]))
                                    / (activity.durationMillis / 1000L) * 100.0f);
                        } else {
                            progress = 0;
                        }
                    } else {
                        progress = 0;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    progress = 0;
                }
                VideoCropActivity cropActivity = (VideoCropActivity) listener.target;
                // Progress only moves forward: a lower value is dropped, while an equal one is
                // still shown.
                if (progress >= cropActivity.lastProgressValue) {
                    cropActivity.lastProgressValue = progress;
                    // The shown value is capped at 99 even when the parsed time passes the
                    // duration.
                    VideoCropActivity.updateProgress(cropActivity, progress > 99 ? 99 : progress);
                }
                break;
            }
            case 19: {
                Object target = ((CallbackDispatcher) this.first).target;
                String output = ((ImageResult) this.second).message;
                // The percentage is measured against the activity's fixed maximum duration, not
                // the length of the clip being processed.
                long durationMillis = VideoTrimmerActivity.MAX_DURATION_MS;
                VideoTrimmerActivity activity = (VideoTrimmerActivity) target;
                Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                Scanner scanner = new Scanner(output);
                float floatValue;
                try {
                    String time = scanner.findWithinHorizon(pattern, 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        if (durationMillis != 0L) {
                            int hours = Integer.parseInt(parts[0]) * 3600;
                            floatValue = (Integer.parseInt(parts[1]) * 60 + hours + Float.parseFloat(parts[2]))
                                    / (durationMillis / 1000L) * 100.0f;
                        } else {
                            floatValue = 0.0f;
                        }
                    } else {
                        floatValue = 0.0f;
                    }
                } catch (Throwable throwable) {
                    floatValue = 0.0f;
                    throwable.printStackTrace();
                }
                // Casting truncates toward zero, so 49.9 shows as 49.
                int progress = (int) floatValue;
                if (progress >= activity.lastProgress) {
                    activity.lastProgress = progress;
                    if (progress > 99) {
                        progress = 99;
                    }
                    ProgressBar progressBar = VideoTrimmerActivity.progressBar;
                    // The bar and its label are static fields on the activity and are updated only
                    // when both exist.
                    if (progressBar != null && VideoTrimmerActivity.progressText != null) {
                        progressBar.setProgress(progress);
                        VideoTrimmerActivity.progressText.setText(progress + "%");
                    }
                }
                break;
            }
        }
    }

    /**
     * The argument order differs from the other constructor: the first argument becomes second and
     * the third becomes first.
     */
    public BackgroundTask3(Object object, int n, Object object2, boolean bl) {
        this.type = n;
        this.second = object;
        this.first = object2;
    }
}
