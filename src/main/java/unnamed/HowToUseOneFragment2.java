/*
 * Shows the fragment_how_to_use_one layout with no further setup, holding the host activity only
 * from attach until detach or destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.onestory.storymaker.R;

public class HowToUseOneFragment2 extends BaseFragment {

    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity is copied from the base class's baseActivity field after super.onAttach has
        // run.
        activity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_how_to_use_one, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the reference on detach stops the fragment from holding the activity after it
        // leaves it.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }
}
