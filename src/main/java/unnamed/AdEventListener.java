package unnamed;

import android.view.View;

/**
 * Item events of a list or grid adapter.
 */
public interface AdEventListener {

    void onItemClick(int position, String item);

    void onItemClick(int position, Object item);

    void onItemClick(View view, int position);

    void onItemChecked(int position, Boolean checked);
}
