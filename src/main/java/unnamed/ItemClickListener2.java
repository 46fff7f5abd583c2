/*
 * Callback that reports a click by parent view id, item position and a type string.
 */
package unnamed;

public interface ItemClickListener2 {

    void onItemClick(int parentViewId, int itemPosition, String type);
}
