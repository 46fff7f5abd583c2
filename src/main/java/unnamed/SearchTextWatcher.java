/*
 * Keeps one of three search screens in step with its text box after each edit. afterTextChanged
 * casts owner according to kind to reach that screen's clear button, and text that is empty after
 * trimming resets the screen's category search to "". The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches a search screen's text box: the clear button shows while there is text, and clearing the
 * text goes back to the tag list. kind 1 is a SearchFragment, 2 a SearchTagFragment, 3 a
 * SearchTagFragment2.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public SearchTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.toString().trim().isEmpty();
        ImageView clear;
        // Any kind other than 1 or 2 falls to default and is cast to SearchTagFragment2, so owner
        // must be of the type that kind names or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                clear = ((SearchFragment) owner).btnSearchClose;
                if (empty) {
                    ((SearchFragment) owner).setSearchCategory("");
                }
                break;
            case 2:
                clear = ((SearchTagFragment) owner).btnSearchClose;
                if (empty) {
                    ((SearchTagFragment) owner).applyCategorySearch("");
                }
                break;
            default:
                clear = ((SearchTagFragment2) owner).btnSearchClose;
                if (empty) {
                    ((SearchTagFragment2) owner).setSearchCategory("");
                }
                break;
        }
        // The button can be null, so visibility is set only when it exists; text made only of
        // spaces counts as empty and hides it.
        if (clear != null) {
            clear.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
