package unnamed;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.onestory.storymaker.R;

/**
 * Base of the editor, catalog and panel screens: BaseFragment whose host is also kept as
 * hostActivity while attached.
 */
public class BaseFragment2 extends BaseFragment {
    public AppCompatActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = baseActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    public void showDefaultProgressBarWithoutHide(String message) {
        showProgressBarWithoutHide(message);
    }

    public void showProgressBar() {
        showProgressBarWithoutHide(getString(R.string.please_wait));
    }

    public void hideProgressDialog() {
        hideProgressBar();
    }
}
