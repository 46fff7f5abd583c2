package unnamed;

import android.view.View;

/**
 * Receives taps and check changes on list items.
 */
public interface FooterHolder {
    void onItemClick(View view, int position);

    void onItemClick(int position, Object item);

    void onItemClick(int position, String value);

    void onItemChecked(int position, Boolean checked);
}
