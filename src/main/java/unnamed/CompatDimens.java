/*
 * Holds int constants named after compat button and notification dimensions, which callers read as
 * plain static fields.
 */
package unnamed;

public abstract class CompatDimens {
    public static final int compat_button_inset_horizontal_material = 2131165953;
    public static final int compat_button_inset_vertical_material = 2131165954;
    public static final int compat_button_padding_horizontal_material = 2131165955;
    public static final int compat_button_padding_vertical_material = 2131165956;
    public static final int compat_control_corner_material = 2131165957;
    /**
     * These two are assigned in the static block rather than at their declaration, so they are not
     * compile-time constants. Other classes read them at run time instead of copying the value in,
     * and they cannot serve as switch case labels.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166794;
    public static final int notification_action_text_size = 2131166795;
    public static final int notification_big_circle_margin = 2131166796;
    public static final int notification_content_margin_start = 2131166797;
    public static final int notification_large_icon_height = 2131166798;
    public static final int notification_large_icon_width = 2131166799;
    public static final int notification_main_column_padding_top = 2131166800;
    public static final int notification_media_narrow_margin = 2131166801;
    public static final int notification_right_icon_size = 2131166802;
    public static final int notification_right_side_padding_top = 2131166803;
    public static final int notification_small_icon_background_padding = 2131166804;
    public static final int notification_small_icon_size_as_large = 2131166805;
    public static final int notification_subtext_size = 2131166806;
    public static final int notification_top_pad = 2131166807;
    public static final int notification_top_pad_large_text = 2131166808;

    static {
        compat_notification_large_icon_max_height = 2131165958;
        compat_notification_large_icon_max_width = 2131165959;
    }
}
