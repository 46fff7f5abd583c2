/*
 * Shows a static help screen by inflating one layout. It copies the host activity into a field
 * from attach until destroy or detach; the other lifecycle overrides only call the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.onestory.storymaker.R;

public class HowToUseTwoFragment extends BaseFragment2
{
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity is read after super.onAttach, so the copy gets whatever the base class
        // holds at the end of attach.
        activity = hostActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_how_to_use_two, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The reference is cleared in both onDestroy and onDetach, so it is dropped whichever runs
        // first.
        if (activity != null) {activity = null;}
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {activity = null;}
    }

}
