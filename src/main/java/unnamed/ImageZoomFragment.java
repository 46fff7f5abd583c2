package unnamed;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Shows one image that can be zoomed; progressBar spins until the bitmap is set.
 */
public final class ImageZoomFragment extends Fragment {
    public SubsamplingScaleImageView imgScale;
    public ProgressBar progressBar;
}
