package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Page changes of the highlight pattern screen (PatternListFragment.setupPages, mode 0): the tab
 * of the page that settles on screen is the selected one.
 */
public final class PatternPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PatternListFragment owner;
    public final int mode;

    public PatternPageChangeListener(PatternListFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = owner.tabLayout;
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
