/*
 * Reports a background-tab choice to TypefaceCompatBase.logButtonClickEvent, picking the event
 * name by tab position: 0 gives the color event, 1 the gradient event, 2 the pattern event, and
 * any other position logs nothing. Each event carries the screen name and event parameters held by
 * the ImageCropManager singleton. No event is sent while that screen name is null or empty.
 * Reselecting or unselecting a tab does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class BackgroundTabListener implements TabLayout.OnTabSelectedListener {
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
            if (ImageCropManager.getInstance().screenName != null && !ImageCropManager.getInstance().screenName.isEmpty()) {
                TypefaceCompatBase.logButtonClickEvent("cropshape_menu_background_color", ImageCropManager.getInstance().screenName, ImageCropManager.getInstance().eventParams);
                return;
            }
            return;
        }
        // Every position other than 0 or 1 lands here; for example, position 3 fails the == 2 test
        // and returns without logging.
        if (position != 1) {
            if (position == 2 && ImageCropManager.getInstance().screenName != null && !ImageCropManager.getInstance().screenName.isEmpty()) {
                TypefaceCompatBase.logButtonClickEvent("cropshape_menu_background_pattern", ImageCropManager.getInstance().screenName, ImageCropManager.getInstance().eventParams);
                return;
            }
            return;
        }
        if (ImageCropManager.getInstance().screenName != null && !ImageCropManager.getInstance().screenName.isEmpty()) {
            TypefaceCompatBase.logButtonClickEvent("cropshape_menu_background_gradient", ImageCropManager.getInstance().screenName, ImageCropManager.getInstance().eventParams);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
