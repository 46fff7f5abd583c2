/*
 * Holds four public static final int constants, two set inline and two in the static initializer;
 * none of them changes after the class loads.
 */
package unnamed;

public abstract class CardViewColors {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099712;
    public static final int cardview_shadow_start_color = 2131099713;

    static {
        cardview_dark_background = 2131099710;
        cardview_light_background = 2131099711;
    }
}
