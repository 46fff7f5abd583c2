/*
 * Holds color resource ids as named int constants, one per name, with no methods or behavior.
 * Because the values are compile-time constants, code that uses them receives a copy of the value
 * when it is compiled.
 */
package unnamed;

/**
 * The class is abstract and has no instance members, so it is used only through its static fields.
 */
public abstract class ColorResources {
    /**
     * The values here ascend in declaration order, with gaps between some neighbors, for example
     * between the highlight and hint entries.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Every _dark constant in this class is exactly one less than its _light partner, for example
     * 2131099655 and 2131099656. Keep that pairing if a value is changed.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099694;
    public static final int bright_foreground_disabled_material_light = 2131099695;
    public static final int bright_foreground_inverse_material_dark = 2131099696;
    public static final int bright_foreground_inverse_material_light = 2131099697;
    public static final int bright_foreground_material_dark = 2131099698;
    public static final int bright_foreground_material_light = 2131099699;
    public static final int button_material_dark = 2131099704;
    public static final int button_material_light = 2131099705;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are not consecutive: there is a gap of three
     * between the first two and one between the last two.
     */
    public static final int colorAccent = 2131099715;
    public static final int colorPrimary = 2131099718;
    public static final int colorPrimaryDark = 2131099719;
    public static final int dim_foreground_disabled_material_dark = 2131099826;
    public static final int dim_foreground_disabled_material_light = 2131099827;
    public static final int dim_foreground_material_dark = 2131099828;
    public static final int dim_foreground_material_light = 2131099829;
    public static final int error_color_material_dark = 2131099859;
    public static final int error_color_material_light = 2131099860;
    public static final int foreground_material_dark = 2131099877;
    public static final int foreground_material_light = 2131099878;
    public static final int highlighted_text_material_dark = 2131099887;
    public static final int highlighted_text_material_light = 2131099888;
    /**
     * The material palette entries are grouped by hue, and the grey entries run as seven
     * consecutive values.
     */
    public static final int material_blue_grey_800 = 2131100336;
    public static final int material_blue_grey_900 = 2131100337;
    public static final int material_blue_grey_950 = 2131100338;
    public static final int material_deep_teal_200 = 2131100340;
    public static final int material_deep_teal_500 = 2131100341;
    public static final int material_grey_100 = 2131100416;
    public static final int material_grey_300 = 2131100417;
    public static final int material_grey_50 = 2131100418;
    public static final int material_grey_600 = 2131100419;
    public static final int material_grey_800 = 2131100420;
    public static final int material_grey_850 = 2131100421;
    public static final int material_grey_900 = 2131100422;
    public static final int notification_action_color_filter = 2131100555;
    public static final int notification_icon_bg_color = 2131100556;
    public static final int primary_dark_material_dark = 2131101037;
    public static final int primary_dark_material_light = 2131101038;
    public static final int primary_material_dark = 2131101039;
    public static final int primary_material_light = 2131101040;
    public static final int primary_text_default_material_dark = 2131101041;
    public static final int primary_text_default_material_light = 2131101042;
    public static final int primary_text_disabled_material_dark = 2131101043;
    public static final int primary_text_disabled_material_light = 2131101044;
    public static final int ripple_material_dark = 2131101057;
    public static final int ripple_material_light = 2131101058;
    /**
     * These four rsb entries are consecutive values that share one prefix.
     */
    public static final int rsbColorSeekBarDefault = 2131101059;
    public static final int rsbColorThumbBorder = 2131101060;
    public static final int rsbColorThumbDefault = 2131101061;
    public static final int rsbColorThumbPressed = 2131101062;
    public static final int secondary_text_default_material_dark = 2131101064;
    public static final int secondary_text_default_material_light = 2131101065;
    public static final int secondary_text_disabled_material_dark = 2131101066;
    public static final int secondary_text_disabled_material_light = 2131101067;
    public static final int switch_thumb_disabled_material_dark = 2131101076;
    public static final int switch_thumb_disabled_material_light = 2131101077;
    public static final int switch_thumb_material_dark = 2131101078;
    public static final int switch_thumb_material_light = 2131101079;
    public static final int switch_thumb_normal_material_dark = 2131101080;
    public static final int switch_thumb_normal_material_light = 2131101081;
    public static final int tooltip_background_dark = 2131101087;
    public static final int tooltip_background_light = 2131101088;

}
