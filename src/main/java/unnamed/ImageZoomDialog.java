package unnamed;

import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Dialog form of ImageZoomFragment: one zoomable image and its progress spinner.
 */
public final class ImageZoomDialog extends DialogFragment {
    public SubsamplingScaleImageView imgScale;
    public ProgressBar progressBar;
}
