/*
 * Handles the search or done key of a search screen's text box. It trims the text, passes it to
 * the screen that kind selects, hides that screen's keyboard, and returns true so the key is
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search key of a search screen's text box: searches the typed text and hides the keyboard.
 * kind 0 is a SearchFragment, 1 a SearchTagFragment, 2 a SearchTagFragment2.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int kind;

    public SearchActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false and keep the TextView's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Trimming turns "  cats " into "cats" before it is searched.
        String text = view.getText().toString().trim();
        switch (kind) {
            case 0:
                ((SearchFragment) owner).setSearchCategory(text);
                ActivityUtils.hideKeyboard(((SearchFragment) owner).activity);
                break;
            case 1:
                ((SearchTagFragment) owner).applyCategorySearch(text);
                ActivityUtils.hideKeyboard(((SearchTagFragment) owner).activity);
                break;
            // Any kind other than 0 or 1 is cast to SearchTagFragment2.
            default:
                ((SearchTagFragment2) owner).setSearchCategory(text);
                ActivityUtils.hideKeyboard(((SearchTagFragment2) owner).activity);
                break;
        }
        return true;
    }
}
