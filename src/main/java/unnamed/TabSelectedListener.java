package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of BackgroundEditFragment (0 Color, 1 Gradient, 2 Pattern, 3 Stock Image, 4 Choose): the
 * picked tab becomes selectedTab and the pages show the current background's selection again.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BackgroundEditFragment fragment;

    public TabSelectedListener(BackgroundEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.selectedTab = tab.getPosition();
        fragment.refreshFragments();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
