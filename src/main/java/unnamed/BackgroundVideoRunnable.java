package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Posted by BackgroundVideoFragment. Mode 0 runs after the tabs are attached and moves to the
 * first catalogue page (tab 1) when it exists; mode 1 enables the search button again after a tap
 * had disabled it.
 */
public final class BackgroundVideoRunnable implements Runnable {
    public final BackgroundVideoFragment fragment;
    public final int mode;

    public BackgroundVideoRunnable(BackgroundVideoFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            TabLayout tabLayout = fragment.tabLayout;
            if (tabLayout != null && tabLayout.getTabCount() > 0 && fragment.viewPager != null && fragment.viewPager.getChildAt(1) != null) {
                fragment.viewPager.setCurrentItem(1);
            }
        } else if (fragment.searchButton != null) {
            fragment.searchButton.setEnabled(true);
        }
    }
}
