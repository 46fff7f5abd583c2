package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of the portrait text editor. Opening the "Color" page (position 3) asks, like the landscape
 * color button, whether high text contrast should be turned off, since it hides text colours.
 */
public final class TextEditorTabListener implements TabLayout.OnTabSelectedListener {
    public static final int COLOR_TAB = 3;
    public final TextEditorFragment fragment;

    public TextEditorTabListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == COLOR_TAB) {
            fragment.showHighContrastDialog();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
