/*
 * Glide target that, once the image is loaded, sends it to the print framework as a job named
 * after the app. Printing is skipped if ActivityCheck rejects the share activity's current
 * activity. Every mode value leads to the same printing steps.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.print.PrintHelper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;

/**
 * Prints the loaded bitmap through PrintHelper.
 */
public final class PrintImageTarget extends SimpleTarget {
	public final int mode;
	public final ShareImgActivity activity;

	public PrintImageTarget(final ShareImgActivity shareImgActivity, final int mode) {
		this.mode = mode;
		this.activity = shareImgActivity;
	}

	@Override
	public final void onResourceReady(Object resource, final Transition transition) {
		switch (this.mode) {
			default: {
				// The loaded resource is cast to Bitmap, so the Glide request feeding this target
				// must load bitmaps.
				final Bitmap bitmap = (Bitmap) resource;
				final ShareImgActivity activity = this.activity;
				if (ActivityCheck.isValidActivity(activity.currentActivity)) {
					try {
						final PrintHelper printer = new PrintHelper(activity.currentActivity);
						// Scale mode 1 is PrintHelper.SCALE_MODE_FIT: the whole bitmap fits on the
						// page, with margins instead of cropping.
						printer.setScaleMode(1);
						// The job name is the app name with "_Print" appended.
						printer.printBitmap(activity.getString(R.string.app_name) + "_Print", bitmap);
					} catch (final Throwable t) {
						t.printStackTrace();
					}
				}
				return;
			}
			case 0: {
				final Bitmap bitmap = (Bitmap) resource;
				final ShareImgActivity activity = this.activity;
				if (ActivityCheck.isValidActivity(activity.currentActivity)) {
					try {
						final PrintHelper printer = new PrintHelper(activity.currentActivity);
						printer.setScaleMode(1);
						printer.printBitmap(activity.getString(R.string.app_name) + "_Print", bitmap);
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
				return;
			}
		}
	}
}
