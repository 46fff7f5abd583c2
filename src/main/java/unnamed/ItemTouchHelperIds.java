/*
 * Holds a single int id constant under a descriptive name.
 */
package unnamed;

public abstract class ItemTouchHelperIds {

    public static final int item_touch_helper_previous_elevation = 2131362780;
}
