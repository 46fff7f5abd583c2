package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of the background panel (portrait): changing tab closes the intensity slider so the new
 * page's options show.
 */
public final class BackgroundTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BackgroundOptionsFragment fragment;

    public BackgroundTabSelectedListener(BackgroundOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.opacityLayout != null && fragment.optionsLayout != null) {
            fragment.opacityLayout.setVisibility(View.GONE);
            fragment.optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
