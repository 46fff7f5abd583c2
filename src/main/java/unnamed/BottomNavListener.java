/*
 * Switches the main activity's content between four fragments when a bottom navigation item is
 * chosen. The listener reads and writes the activity's own fields: its fragment manager, the
 * fragment now on screen, and one cached fragment per tab. A tab's fragment is created and added
 * into the mainFragmentLoad container, tagged with its class name, only on its first visit. Later
 * visits hide the current fragment and show the cached one, so fragments are never removed. The
 * activity must have set its fragment manager and a current fragment before any selection is
 * handled.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final NEWBusinessCardMainActivity activity;

    public BottomNavListener(NEWBusinessCardMainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Returning true lets the navigation bar show the item as selected; an unknown id or an
     * activity that is not ready returns false and leaves the selection unchanged.
     */
    @Override// com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        NEWBusinessCardMainActivity mainActivity = activity;
        androidx.fragment.app.FragmentManager manager = mainActivity.fragmentManager;
        // With no current fragment there is nothing to hide, so no transaction is started.
        if (manager == null || mainActivity.currentFragment == null) {
            return false;
        }
        // One transaction per selection: the hide and the add or show are committed together
        // inside the matching branch.
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        switch (menuItem.getItemId()) {
            case R.id.btnHighlights:
                if (mainActivity.highlightsFragment == null) {
                    mainActivity.highlightsFragment = new HighlightListFragment();
                    transaction.hide(mainActivity.currentFragment);
                    transaction.add(R.id.mainFragmentLoad, mainActivity.highlightsFragment, HighlightListFragment.class.getName());
                    mainActivity.currentFragment = mainActivity.highlightsFragment;
                    // commitAllowingStateLoss lets the switch go through even after the activity's
                    // state has been saved, at the cost that this change may be lost if the
                    // activity is restored.
                    transaction.commitAllowingStateLoss();
                    break;
                } else {
                    transaction.hide(mainActivity.currentFragment);
                    transaction.show(mainActivity.highlightsFragment);
                    mainActivity.currentFragment = mainActivity.highlightsFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                }
            case R.id.btnImages:
                if (mainActivity.imagesFragment == null) {
                    mainActivity.imagesFragment = new ImageListFragment();
                    transaction.hide(mainActivity.currentFragment);
                    transaction.add(R.id.mainFragmentLoad, mainActivity.imagesFragment, ImageListFragment.class.getName());
                    mainActivity.currentFragment = mainActivity.imagesFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                } else {
                    transaction.hide(mainActivity.currentFragment);
                    transaction.show(mainActivity.imagesFragment);
                    // Showing a hidden fragment does not run its onResume, so it is called by hand
                    // here and the fragment's resume work runs on each return; the highlights and
                    // design tabs get no such call.
                    mainActivity.imagesFragment.onResume();
                    mainActivity.currentFragment = mainActivity.imagesFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                }
            case R.id.btnMyDesign:
                if (mainActivity.designFragment == null) {
                    mainActivity.designFragment = new DesignFragment();
                    transaction.hide(mainActivity.currentFragment);
                    transaction.add(R.id.mainFragmentLoad, mainActivity.designFragment, DesignFragment.class.getName());
                    mainActivity.currentFragment = mainActivity.designFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                } else {
                    transaction.hide(mainActivity.currentFragment);
                    transaction.show(mainActivity.designFragment);
                    mainActivity.currentFragment = mainActivity.designFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                }
            case R.id.btnVideos:
                if (mainActivity.videosFragment == null) {
                    mainActivity.videosFragment = new SampleVideoListFragment();
                    transaction.hide(mainActivity.currentFragment);
                    transaction.add(R.id.mainFragmentLoad, mainActivity.videosFragment, SampleVideoListFragment.class.getName());
                    mainActivity.currentFragment = mainActivity.videosFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                } else {
                    transaction.hide(mainActivity.currentFragment);
                    transaction.show(mainActivity.videosFragment);
                    // Same manual onResume as for images, so the video list's resume work runs
                    // again each time it comes back.
                    mainActivity.videosFragment.onResume();
                    mainActivity.currentFragment = mainActivity.videosFragment;
                    transaction.commitAllowingStateLoss();
                    break;
                }
            default:
                // An unknown id leaves the transaction uncommitted.
                return false;
        }
        return true;
    }
}
