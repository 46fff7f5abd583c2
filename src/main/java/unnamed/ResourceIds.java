/*
 * Declares named int constants, one per resource entry, with no behaviour of their own. Values
 * rise in the same order as the names sort alphabetically. Most come in _dark/_light pairs one
 * apart, and two themed groups repeat the same list of suffixes.
 */
package unnamed;

/**
 * The class is abstract and has only static members, so the constants are read through the class
 * and no instance is needed. Each field is a static final int set from a literal, so Java inlines
 * its value into every class that reads it at compile time. Changing a number here has no effect
 * on callers that are already compiled until they are rebuilt.
 */
public abstract class ResourceIds {

    /**
     * Values within a run climb by exactly one, but gaps separate the runs; for example,
     * 2131099652 is followed by 2131099655. A check that a number lies between the first and last
     * constant therefore does not prove it names one of them.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Each _dark entry is followed directly by its _light twin at the next value, for example
     * 2131099655 and 2131099656 here. Adding an entry between the two would break that one-apart
     * spacing.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    /**
     * The four abc_search_url_text entries are single values, not pairs, numbered 2131099661 to
     * 2131099664.
     */
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    /**
     * The abc_tint_ entries have no dark/light split and run consecutively from 2131099667 to
     * 2131099672.
     */
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    /**
     * From here to the first themed group, every name ends in _material_dark or _material_light
     * and keeps the dark-then-light spacing.
     */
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
    public static final int dim_foreground_disabled_material_dark = 2131099826;
    public static final int dim_foreground_disabled_material_light = 2131099827;
    public static final int dim_foreground_material_dark = 2131099828;
    public static final int dim_foreground_material_light = 2131099829;
    /**
     * First of the two themed groups: 23 entries with consecutive values from 2131099831 to
     * 2131099853, covering the album list, bottom toolbars, item check circles, preview toolbar
     * and primary colours.
     */
    public static final int dracula_album_dropdown_count_text = 2131099831;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 2131099832;
    public static final int dracula_album_dropdown_title_text = 2131099833;
    public static final int dracula_album_empty_view = 2131099834;
    public static final int dracula_album_popup_bg = 2131099835;
    public static final int dracula_bottom_toolbar_apply = 2131099836;
    public static final int dracula_bottom_toolbar_apply_text = 2131099837;
    public static final int dracula_bottom_toolbar_apply_text_disable = 2131099838;
    public static final int dracula_bottom_toolbar_bg = 2131099839;
    public static final int dracula_bottom_toolbar_preview = 2131099840;
    public static final int dracula_bottom_toolbar_preview_text = 2131099841;
    public static final int dracula_bottom_toolbar_preview_text_disable = 2131099842;
    public static final int dracula_capture = 2131099843;
    public static final int dracula_item_checkCircle_backgroundColor = 2131099844;
    public static final int dracula_item_checkCircle_borderColor = 2131099845;
    public static final int dracula_item_placeholder = 2131099846;
    public static final int dracula_page_bg = 2131099847;
    public static final int dracula_preview_bottom_toolbar_apply = 2131099848;
    public static final int dracula_preview_bottom_toolbar_apply_text = 2131099849;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131099850;
    public static final int dracula_preview_bottom_toolbar_back_text = 2131099851;
    public static final int dracula_primary = 2131099852;
    public static final int dracula_primary_dark = 2131099853;
    /**
     * The error, foreground and highlighted pairs keep the dark-then-light spacing even though
     * large gaps separate them from one another.
     */
    public static final int error_color_material_dark = 2131099859;
    public static final int error_color_material_light = 2131099860;
    public static final int foreground_material_dark = 2131099877;
    public static final int foreground_material_light = 2131099878;
    public static final int highlighted_text_material_dark = 2131099887;
    public static final int highlighted_text_material_light = 2131099888;
    /**
     * Shade suffixes sort as text, not as numbers, so grey_50 falls between grey_300 and grey_600
     * and gets the value between theirs. The values follow this text order, not the shade number.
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
    /**
     * These two notification entries are not a dark/light pair, yet their values are still
     * consecutive.
     */
    public static final int notification_action_color_filter = 2131100555;
    public static final int notification_icon_bg_color = 2131100556;
    public static final int preview_bottom_size = 2131101035;
    public static final int preview_bottom_toolbar_bg = 2131101036;
    /**
     * Every entry from here through tooltip_background_light forms a dark-then-light pair one
     * apart.
     */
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
    /**
     * Second themed group, with values from 2131101121 to 2131101144. It mirrors the first group
     * suffix for suffix and in the same order, plus one extra entry.
     */
    public static final int zhihu_album_dropdown_count_text = 2131101121;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131101122;
    public static final int zhihu_album_dropdown_title_text = 2131101123;
    public static final int zhihu_album_empty_view = 2131101124;
    public static final int zhihu_album_popup_bg = 2131101125;
    public static final int zhihu_bottom_toolbar_apply = 2131101126;
    public static final int zhihu_bottom_toolbar_apply_text = 2131101127;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 2131101128;
    public static final int zhihu_bottom_toolbar_bg = 2131101129;
    public static final int zhihu_bottom_toolbar_preview = 2131101130;
    public static final int zhihu_bottom_toolbar_preview_text = 2131101131;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 2131101132;
    public static final int zhihu_capture = 2131101133;
    /**
     * Present only in this group, because the first themed group has no
     * check_original_radio_disable entry. A lookup that maps a name from this group to the other
     * one fails for this entry alone.
     */
    public static final int zhihu_check_original_radio_disable = 2131101134;
    public static final int zhihu_item_checkCircle_backgroundColor = 2131101135;
    public static final int zhihu_item_checkCircle_borderColor = 2131101136;
    public static final int zhihu_item_placeholder = 2131101137;
    public static final int zhihu_page_bg = 2131101138;
    public static final int zhihu_preview_bottom_toolbar_apply = 2131101139;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 2131101140;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131101141;
    public static final int zhihu_preview_bottom_toolbar_back_text = 2131101142;
    public static final int zhihu_primary = 2131101143;
    public static final int zhihu_primary_dark = 2131101144;
}
