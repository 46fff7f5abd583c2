/*
 * Tab listener for the font picker activity. Selecting a tab lets the activity handle the change
 * and then hides the soft keyboard; reselecting or leaving a tab does nothing.
 */
package unnamed;

import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

public final class ObFontTabListener implements TabLayout.OnTabSelectedListener {
    public final ObFontMainActivity activity;

    public ObFontTabListener(ObFontMainActivity obFontMainActivity) {
        this.activity = obFontMainActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ObFontMainActivity obFontMainActivity = this.activity;
        ObFontMainActivity.handleTabSelected(obFontMainActivity);
        // The keyboard is hidden only while the activity is alive and has an input view, whose
        // window token tells the input method which window to close it from. Flag 0 requests no
        // special hide behaviour.
        if (ActivityUtils.isActivityAlive(obFontMainActivity) && obFontMainActivity.inputView != null) {
            String tag = ObFontMainActivity.TAG;
            Log.e(tag, "closeKeyboard: ");
            ((InputMethodManager) obFontMainActivity.getSystemService("input_method")).hideSoftInputFromWindow(obFontMainActivity.inputView.getWindowToken(), 0);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
