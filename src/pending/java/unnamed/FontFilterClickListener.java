/*
 * Handles one popup option of the font search filter and applies it to the fragment held by the
 * FilterHolder. Each option changes the fragment's list, moves the sort label and closes the popup
 * if one was given. It then stores the choice as "ob_font_search_filter" through the editor kept
 * in the default MultiTypeHolder. The sort options clear fontList and then sort with a comparator
 * built for the fragment. A sort failure is caught, so the label, dismissal and saving still
 * happen.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.onestory.storymaker.R;

// Click listener shared by the font filter popup options: mode 0 resets the filter;
// mode 1 sorts A-Z; any other mode sorts Z-A.
// Each option updates the label, dismisses the popup and saves its choice (0/1/2).

public final class FontFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterHolder owner;
    public final PopupWindow popup;

    public FontFilterClickListener(FilterHolder holder, PopupWindow popup, int mode) {
        this.mode = mode;
        this.owner = holder;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The secondary field is cast to SharedPreferences.Editor; apply writes the value
        // asynchronously.
        MultiTypeHolder prefs;
        switch (mode) {
            case 0: {
                // The filter is reset before the label is moved to the default option.
                owner.fragment.resetFilter();
                owner.fragment.setSortLabel(R.id.txt_op_default);
                if (popup != null) {
                    popup.dismiss();
                }
                prefs = MultiTypeHolder.getDefaultInstance();
                ErrorReporter.report();
                ((SharedPreferences.Editor) prefs.secondary).putInt("ob_font_search_filter", 0);
                ((SharedPreferences.Editor) prefs.secondary).apply();
                return;
            }
            case 1: {
                try {
                    // The list is cleared before sorting, and sortItems is passed an ascending
                    // comparator.
                    owner.fragment.fontList.clear();
                    owner.fragment.sortItems(new AscendingComparator(owner.fragment));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                owner.fragment.setSortLabel(R.id.txt_op_sort_AZ);
                if (popup != null) {
                    popup.dismiss();
                }
                prefs = MultiTypeHolder.getDefaultInstance();
                ErrorReporter.report();
                ((SharedPreferences.Editor) prefs.secondary).putInt("ob_font_search_filter", 1);
                ((SharedPreferences.Editor) prefs.secondary).apply();
                return;
            }
            default: {
                try {
                    owner.fragment.fontList.clear();
                    // The descending option passes code 2 to SortComparator.
                    owner.fragment.sortItems(new SortComparator(owner.fragment, 2));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                owner.fragment.setSortLabel(R.id.txt_op_sort_ZA);
                if (popup != null) {
                    popup.dismiss();
                }
                prefs = MultiTypeHolder.getDefaultInstance();
                ErrorReporter.report();
                ((SharedPreferences.Editor) prefs.secondary).putInt("ob_font_search_filter", 2);
                ((SharedPreferences.Editor) prefs.secondary).apply();
                return;
            }
        }
    }
}
