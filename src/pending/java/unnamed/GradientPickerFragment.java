/*
 * Hosts a tab layout over a non-swipeable view pager that shows one ShapeSubFragment. The adapter
 * is created in onAttach, the arguments are kept in onCreate, views are bound in onCreateView, and
 * onViewCreated fills the pager and wires the cancel button. The public callback and shapeType
 * fields must be set before onViewCreated, because they are copied into the child fragment there.
 * Cancelling notifies the callback activity and logs the back-stack state, and onDestroy drops
 * every reference the fragment holds.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.view.ObCShapeNonSwipeableViewPager;

public class GradientPickerFragment extends Fragment implements View.OnClickListener {
    public MaterialButton cancelButton;
    public TabLayout tabLayout;
    public ObCShapeNonSwipeableViewPager viewPager;
    public StickerPagerAdapter pagerAdapter;
    /**
     * onClick casts this callback to ObCShapeMainActivity, so any other implementation would throw
     * ClassCastException on cancel.
     */
    public ShapeCallback callback;
    public String shapeType;
    public Bundle fragmentArgs;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentArgs = this.getArguments();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds.btnCancel) {
            if (this.callback != null) {
                ObCShapeMainActivity activity = (ObCShapeMainActivity) this.callback;
                // The activity is told about the cancel before its selectedShapeIndex is reset to
                // -1.
                activity.onSubShapeCancel();
                activity.selectedShapeIndex = -1;
            }

            try {
                FragmentManager fragmentManager = this.getFragmentManager();
                // When the parent manager has back-stack entries, the result of N(-1, 0) is logged
                // at priority 4 (INFO). Otherwise only the child manager's entry count is logged.
                // Any throwable is printed and swallowed, so the callback work above stays in
                // place.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.println(4, "tP", "Remove Fragment : " + fragmentManager.N(-1, 0));
                } else {
                    Log.println(4, "tP", "Back Stack Entry Count : " + this.getChildFragmentManager().getBackStackEntryCount());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(Layouts.ob_cs_sub_fragment_new, viewGroup, false);

        this.viewPager = view.findViewById(ViewIds.viewpager);
        this.tabLayout = view.findViewById(ViewIds.tabLayout);
        this.cancelButton = view.findViewById(ViewIds.btnCancel);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }

        if (this.callback != null) {
            this.callback = null;
        }

        if (this.fragmentArgs != null) {
            this.fragmentArgs = null;
        }

        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }

        if (this.tabLayout != null) {
            this.tabLayout.clearOnTabSelectedListeners();
            this.tabLayout = null;
        }

        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.println(4, "tP", "onResume: ObCShapeSubShapeFragment");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Orientation 1 is portrait. In landscape the pager gets no adapter and no tabs, though
        // the cancel button is still wired below.
        if (this.getResources().getConfiguration().orientation == 1) {
            try {
                StickerPagerAdapter viewPagerAdapter = this.pagerAdapter;
                if (viewPagerAdapter != null && this.viewPager != null && this.tabLayout != null) {
                    ShapeCallback stickerFragmentCallback = this.callback;
                    String drawInstagramIcon = this.shapeType;
                    ShapeSubFragment stickerFragment = new ShapeSubFragment();
                    stickerFragment.callback = stickerFragmentCallback;
                    stickerFragment.shapeType = drawInstagramIcon;
                    // The child's arguments are the fragmentArgs saved in onCreate, reached
                    // through the adapter's fragment cast back to this class.
                    stickerFragment.setArguments(((GradientPickerFragment) viewPagerAdapter.fragment).fragmentArgs);
                    viewPagerAdapter.fragments.add(stickerFragment);
                    this.viewPager.setAdapter(this.pagerAdapter);
                    this.tabLayout.setupWithViewPager(this.viewPager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
    }
}
