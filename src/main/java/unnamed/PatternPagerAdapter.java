/*
 * Feeds a ViewPager from three parallel lists that the host fills. The pager asks for pages and
 * titles by index, and setPrimaryItem records the page it makes primary, so that reselecting a tab
 * (PatternTabSelectedListener) can scroll that page back to the top.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One pattern catalog per tab; index i of fragments, titles and catalogIds is the same catalog.
 * currentFragment is the page on screen.
 */
public class PatternPagerAdapter extends FragmentStatePagerAdapter {

    public final PatternListFragment host;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Integer> catalogIds = new ArrayList<>();
    public Fragment currentFragment;

    public PatternPagerAdapter(PatternListFragment host, FragmentManager fragmentManager) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows fragments alone, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
