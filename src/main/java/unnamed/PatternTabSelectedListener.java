package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of the highlight pattern screen: a selected tab shows its catalog's page; selecting the
 * tab on screen again scrolls that page's patterns back to the top.
 */
public final class PatternTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final PatternListFragment owner;

    public PatternTabSelectedListener(PatternListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (owner.viewPager != null && owner.viewPager.getCurrentItem() != tab.getPosition()) {
            owner.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Fragment page = owner.pagerAdapter != null ? owner.pagerAdapter.currentFragment : null;
        if (page instanceof PatternListFragment2 && ((PatternListFragment2) page).recyclerView != null) {
            ((PatternListFragment2) page).recyclerView.smoothScrollToPosition(0);
        }
    }
}
