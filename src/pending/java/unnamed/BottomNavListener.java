package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

/**
 * Switches the main screen fragments. Each fragment is created on its first selection and reused
 * afterwards.
 */
public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final NEWBusinessCardMainActivity activity;

    public BottomNavListener(NEWBusinessCardMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override// com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        NEWBusinessCardMainActivity mainActivity = activity;
        androidx.fragment.app.r manager = mainActivity.fragmentManager;
        // Without a fragment manager or a current fragment, selection is refused. Returning false
        // leaves the item unselected.
        if (manager == null || mainActivity.currentFragment == null) {
            return false;
        }
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
        switch (menuItem.getItemId()) {
            case R.id.btnHighlights:
                if (mainActivity.highlightsFragment == null) {
                    mainActivity.highlightsFragment = new HighlightListFragment();
                    // currentFragment is used here before it is reassigned. Moving the assignment
                    // earlier would pass the new fragment instead of the old one.
                    transaction.j(mainActivity.currentFragment);
                    transaction.d(R.id.mainFragmentLoad, mainActivity.highlightsFragment, HighlightListFragment.class.getName(), 1);
                    mainActivity.currentFragment = mainActivity.highlightsFragment;
                    transaction.h(true);
                    break;
                } else {
                    transaction.j(mainActivity.currentFragment);
                    transaction.m(mainActivity.highlightsFragment);
                    mainActivity.currentFragment = mainActivity.highlightsFragment;
                    transaction.h(true);
                    break;
                }
            case R.id.btnImages:
                if (mainActivity.imagesFragment == null) {
                    mainActivity.imagesFragment = new ImageListFragment();
                    transaction.j(mainActivity.currentFragment);
                    transaction.d(R.id.mainFragmentLoad, mainActivity.imagesFragment, ImageListFragment.class.getName(), 1);
                    mainActivity.currentFragment = mainActivity.imagesFragment;
                    transaction.h(true);
                    break;
                } else {
                    transaction.j(mainActivity.currentFragment);
                    transaction.m(mainActivity.imagesFragment);
                    // Images and videos also get onResume called directly when reselected.
                    // Highlights and design do not.
                    mainActivity.imagesFragment.onResume();
                    mainActivity.currentFragment = mainActivity.imagesFragment;
                    transaction.h(true);
                    break;
                }
            case R.id.btnMyDesign:
                if (mainActivity.designFragment == null) {
                    mainActivity.designFragment = new DesignFragment();
                    transaction.j(mainActivity.currentFragment);
                    transaction.d(R.id.mainFragmentLoad, mainActivity.designFragment, DesignFragment.class.getName(), 1);
                    mainActivity.currentFragment = mainActivity.designFragment;
                    transaction.h(true);
                    break;
                } else {
                    transaction.j(mainActivity.currentFragment);
                    transaction.m(mainActivity.designFragment);
                    mainActivity.currentFragment = mainActivity.designFragment;
                    transaction.h(true);
                    break;
                }
            case R.id.btnVideos:
                if (mainActivity.videosFragment == null) {
                    mainActivity.videosFragment = new SampleVideoListFragment();
                    transaction.j(mainActivity.currentFragment);
                    transaction.d(R.id.mainFragmentLoad, mainActivity.videosFragment, SampleVideoListFragment.class.getName(), 1);
                    mainActivity.currentFragment = mainActivity.videosFragment;
                    transaction.h(true);
                    break;
                } else {
                    transaction.j(mainActivity.currentFragment);
                    transaction.m(mainActivity.videosFragment);
                    mainActivity.videosFragment.onResume();
                    mainActivity.currentFragment = mainActivity.videosFragment;
                    transaction.h(true);
                    break;
                }
            // Unknown ids return false, and the transaction is left unused.
            default:
                return false;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }
}
