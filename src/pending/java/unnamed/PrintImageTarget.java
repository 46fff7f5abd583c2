package unnamed;

import android.graphics.Bitmap;

import com.image.ui.activity.ShareImgActivity;
import com.karumi.dexter.R;

/**
 * Prints the loaded bitmap through BitmapPrinter.
 */
public final class PrintImageTarget extends ImageTarget {
	public final int mode;
	public final ShareImgActivity activity;

	public PrintImageTarget(final ShareImgActivity shareImgActivity, final int mode) {
		this.mode = mode;
		this.activity = shareImgActivity;
	}

	@Override
	public final void onResourceReady(Object resource, final LoadTransition transition) {
		// Every mode takes the same path.
		switch (this.mode) {
			default: {
				// resource must be a Bitmap. The cast is outside the try, so any other type
				// throws.
				final Bitmap bitmap = (Bitmap) resource;
				final ShareImgActivity activity = this.activity;
				if (AppUtils.isValidActivity(activity.currentActivity)) {
					try {
						final BitmapPrinter printer = new BitmapPrinter(activity.currentActivity);
						printer.scaleMode = 1;
						// The print job is named after the app name with a "_Print" suffix. Print
						// errors are printed and otherwise ignored.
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
				if (AppUtils.isValidActivity(activity.currentActivity)) {
					try {
						final BitmapPrinter printer = new BitmapPrinter(activity.currentActivity);
						printer.scaleMode = 1;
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
