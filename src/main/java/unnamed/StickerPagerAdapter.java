/*
 * Backs a ViewPager with two parallel lists that addFragment fills together, so index i of
 * fragments and titles always describe the same tab. addFragment does not notify the pager, so
 * callers have to call notifyDataSetChanged after adding pages. clearFragments empties both lists
 * and notifies. getItemPosition then gives POSITION_NONE for the pages no longer listed, so the
 * pager drops them.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Tab pages of a catalog screen: one fragment and one title per tab, in tab order. fragment is
 * the screen that owns the pager; currentFragment is the page on screen.
 */
public class StickerPagerAdapter extends FragmentStatePagerAdapter {

    public final Fragment fragment;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<CharSequence> titles = new ArrayList<>();
    public Fragment currentFragment;

    public StickerPagerAdapter(Fragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragment = fragment;
    }

    public final void addFragment(Fragment page, CharSequence title) {
        fragments.add(page);
        titles.add(title);
    }

    public final void clearFragments() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages that are still listed keep their slot. A removed page is destroyed on the next
        // notifyDataSetChanged.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The page the pager makes primary is recorded before the superclass handles it.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
