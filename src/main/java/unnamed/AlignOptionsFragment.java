/*
 * Hosts a four-page tool panel for a frame image, with the pages' tabs in a TabLayout. onCreate
 * reads the arguments into stickerData and two shared statics (rotation and zoom), and the pages
 * are rebuilt each time the view is created, each one given the editor listener. While the panel
 * is open, restoreStickerSettings reloads those values for a newly selected frame and refreshes
 * the page on screen.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.core.pojo.FrameImageStickerJson;
import com.google.android.material.tabs.TabLayout;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;

/**
 * Tool panel of a frame of the design (the image in a frame slot), opened with the frame's JSON
 * under "logo_sticker": pages to move, turn, size and colour the image; each page acts on the
 * editor's selected frame image through listener. Cancel closes the panel.
 */
public class AlignOptionsFragment extends BaseFragment implements View.OnClickListener {
    public BackgroundEditorListener listener;
    public FrameImageStickerJson stickerData;
    public StickerPagerAdapter pagerAdapter;
    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView cancelButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made on each attach with the child fragment manager, so the adapter exists before
        // onViewCreated fills it and before restoreStickerSettings reads its current page.
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSticker(getArguments());
    }

    public final void readSticker(Bundle bundle) {
        // The instanceof test also rejects a missing key; with no valid sticker, stickerData keeps
        // any earlier value.
        if (bundle != null && bundle.getSerializable("logo_sticker") instanceof FrameImageStickerJson) {
            stickerData = (FrameImageStickerJson) bundle.getSerializable("logo_sticker");
        }
        // A null angle counts as 0; a sticker at 45 degrees stores 45f.
        AppLogger.lastRotation = stickerData != null && stickerData.getAngle() != null ? stickerData.getAngle().floatValue() : 0f;
        // Zoom is reset to 15 on every read, so each newly selected frame starts from that value
        // rather than from the previous frame's.
        AppSettings.zoomLevel = 15f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_options_fragment, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);
        cancelButton = view.findViewById(R.id.btnCancel);
        // The limit counts pages kept on each side of the shown one; with four pages, a limit of 4
        // keeps every page alive from any position.
        viewPager.setOffscreenPageLimit(4);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton.setOnClickListener(this);
        // A view made again (back from another panel) gets the pages afresh.
        pagerAdapter.clearFragments();
        // Pages are added in tab order Edit, Rotation, Size, Color, and each gets listener before
        // the adapter is attached.
        TextEditFragment arrowFragment = new TextEditFragment();
        arrowFragment.listener = listener;
        pagerAdapter.addFragment(arrowFragment, "Edit");
        RotateControlFragment rotateFragment = new RotateControlFragment();
        rotateFragment.listener = listener;
        pagerAdapter.addFragment(rotateFragment, "Rotation");
        TextZoomFragment zoomFragment = new TextZoomFragment();
        zoomFragment.listener = listener;
        pagerAdapter.addFragment(zoomFragment, "Size");
        ColorPickerFragment colorFragment = new ColorPickerFragment();
        colorFragment.colorListener = listener;
        pagerAdapter.addFragment(colorFragment, "Color");
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Another frame (or the same one changed) is selected: its values go to the open pages. */
    public final void restoreSettings(Bundle bundle) {
        restoreStickerSettings(bundle);
    }

    public final void restoreStickerSettings(Bundle bundle) {
        readSticker(bundle);
        // Only the page on screen is refreshed; before onAttach there is no adapter, and only the
        // sticker values change.
        Fragment current = pagerAdapter != null ? pagerAdapter.currentFragment : null;
        if (current instanceof RotateControlFragment) {
            ((RotateControlFragment) current).syncRotationProgress();
        } else if (current instanceof TextZoomFragment) {
            ((TextZoomFragment) current).refreshPanel();
        } else if (current instanceof ColorPickerFragment) {
            ((ColorPickerFragment) current).refreshSelection();
        } else if (current instanceof TextEditFragment) {
            ((TextEditFragment) current).refreshPanel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.openDefaultPanel();
            }
            // With an empty back stack the panel stays where it is.
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        // The fragment outlives its view, so the view references are dropped; pagerAdapter is kept
        // and is refilled by the next onViewCreated.
        viewPager = null;
        tabLayout = null;
        cancelButton = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pages built after this get a null listener unless the opener sets it again.
        listener = null;
    }
}
