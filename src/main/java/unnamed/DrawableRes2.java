/*
 * Holds a flat table of named int constants for drawables, one value per field, with no methods
 * and no instance state. Every value is positive and below Integer.MAX_VALUE (2147483647), and the
 * values rise strictly in declaration order, so no two names share a value and each name works as
 * a unique key. All but one field have literal initializers, which makes them compile-time
 * constants that the Java compiler copies into any class reading them. The remaining field is
 * assigned in the static initializer at the end and is read at run time, after this class is
 * initialized.
 */
package unnamed;

/**
 * Declared abstract, so it cannot be instantiated directly; a subclass would gain nothing, since
 * every member is static.
 */
public abstract class DrawableRes2 {
    /**
     * Values from here through abc_vector_test rise by exactly one per line, 2131230761 up to
     * 2131230839, giving 79 consecutive values whose order follows the alphabetical order of the
     * names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    /**
     * The _anim variant sits at the value right after its base name, 2131230764 then 2131230765.
     * Nothing in the class links the two beyond their names.
     */
    public static final int abc_btn_check_material_anim = 2131230765;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    /**
     * The suffixes 00001 and 00012 belong to the field names only. The values themselves are just
     * the next two in sequence, 2131230774 and 2131230775.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_voice_search_api_material = 2131230794;
    public static final int abc_item_background_holo_dark = 2131230795;
    public static final int abc_item_background_holo_light = 2131230796;
    public static final int abc_list_divider_material = 2131230797;
    public static final int abc_list_divider_mtrl_alpha = 2131230798;
    public static final int abc_list_focused_holo = 2131230799;
    public static final int abc_list_longpressed_holo = 2131230800;
    public static final int abc_list_pressed_holo_dark = 2131230801;
    public static final int abc_list_pressed_holo_light = 2131230802;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
    public static final int abc_list_selector_background_transition_holo_light = 2131230804;
    public static final int abc_list_selector_disabled_holo_dark = 2131230805;
    public static final int abc_list_selector_disabled_holo_light = 2131230806;
    public static final int abc_list_selector_holo_dark = 2131230807;
    public static final int abc_list_selector_holo_light = 2131230808;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public static final int abc_popup_background_mtrl_mult = 2131230810;
    public static final int abc_ratingbar_indicator_material = 2131230811;
    public static final int abc_ratingbar_material = 2131230812;
    public static final int abc_ratingbar_small_material = 2131230813;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
    public static final int abc_seekbar_thumb_material = 2131230819;
    public static final int abc_seekbar_tick_mark_material = 2131230820;
    public static final int abc_seekbar_track_material = 2131230821;
    public static final int abc_spinner_mtrl_am_alpha = 2131230822;
    public static final int abc_spinner_textfield_background_material = 2131230823;
    public static final int abc_star_black_48dp = 2131230824;
    public static final int abc_star_half_black_48dp = 2131230825;
    public static final int abc_switch_thumb_material = 2131230826;
    public static final int abc_switch_track_mtrl_alpha = 2131230827;
    public static final int abc_tab_indicator_material = 2131230828;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
    public static final int abc_text_cursor_material = 2131230830;
    public static final int abc_text_select_handle_left_mtrl = 2131230831;
    public static final int abc_text_select_handle_middle_mtrl = 2131230832;
    public static final int abc_text_select_handle_right_mtrl = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_material = 2131230838;
    public static final int abc_vector_test = 2131230839;
    /**
     * Values are not contiguous across the class: abc_vector_test is 2131230839 and this one is
     * 2131230844, a step of 5. Code must therefore not reach one constant by adding an offset to
     * another.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230844;
    public static final int admob_close_button_white_circle_black_cross = 2131230845;
    public static final int admob_close_button_white_cross = 2131230846;
    
    
    
    
    
    /**
     * This hide/show pair is 2131230859 and 2131230860. The m3_ pair further down uses different
     * values (2131231486 and 2131231487), so the two sets are separate keys even though their
     * names differ only by prefix.
     */
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    
    
    
    
    
    /**
     * The four checkbox entries occupy 2131230915 through 2131230918. The checked state, the
     * unchecked state and each transition direction each get a value of their own.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230915;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230916;
    public static final int btn_checkbox_unchecked_mtrl = 2131230917;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230918;
    
    /**
     * The radio group starts at 2131230920, two above the last checkbox value 2131230918.
     * Neighbouring lines in the source do not imply neighbouring values.
     */
    public static final int btn_radio_off_mtrl = 2131230920;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230921;
    public static final int btn_radio_on_mtrl = 2131230922;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230923;
    
    
    
    
    
    
    
    
    /**
     * The sign-in button entries that follow run without a break from 2131230942 to 2131230959.
     * These 18 values cover the dark, light, disabled, focused, normal and background variants, in
     * the alphabetical order of the names.
     */
    public static final int common_full_open_on_phone = 2131230941;
    public static final int common_google_signin_btn_icon_dark = 2131230942;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230943;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230944;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230945;
    public static final int common_google_signin_btn_icon_disabled = 2131230946;
    public static final int common_google_signin_btn_icon_light = 2131230947;
    public static final int common_google_signin_btn_icon_light_focused = 2131230948;
    public static final int common_google_signin_btn_icon_light_normal = 2131230949;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230950;
    public static final int common_google_signin_btn_text_dark = 2131230951;
    public static final int common_google_signin_btn_text_dark_focused = 2131230952;
    public static final int common_google_signin_btn_text_dark_normal = 2131230953;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230954;
    public static final int common_google_signin_btn_text_disabled = 2131230955;
    public static final int common_google_signin_btn_text_light = 2131230956;
    public static final int common_google_signin_btn_text_light_focused = 2131230957;
    public static final int common_google_signin_btn_text_light_normal = 2131230958;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230959;
    
    /**
     * The design_ entries run consecutively from 2131230961 to 2131230965.
     */
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * The step from design_snackbar_background (2131230965) to this value (2131231120) is 155, so
     * value order and name order agree while the numbers stay far apart.
     */
    public static final int googleg_disabled_color_18 = 2131231120;
    public static final int googleg_standard_color_18 = 2131231121;
    public static final int ic_arrow_back_black_24 = 2131231131;
    
    
    
    /**
     * Each call icon has a _low partner at the next value; for example, ic_call_answer is
     * 2131231176 and ic_call_answer_low is 2131231177. All six values are consecutive.
     */
    public static final int ic_call_answer = 2131231176;
    public static final int ic_call_answer_low = 2131231177;
    public static final int ic_call_answer_video = 2131231178;
    public static final int ic_call_answer_video_low = 2131231179;
    public static final int ic_call_decline = 2131231180;
    public static final int ic_call_decline_low = 2131231181;
    
    
    public static final int ic_clear_black_24 = 2131231190;
    public static final int ic_clock_black_24dp = 2131231191;
    
    
    
    
    
    
    
    
    
    /**
     * This value is 2131231332, 141 above ic_clock_black_24dp at 2131231191.
     */
    public static final int ic_keyboard_black_24dp = 2131231332;
    
    
    public static final int ic_m3_chip_check = 2131231335;
    public static final int ic_m3_chip_checked_circle = 2131231336;
    public static final int ic_m3_chip_close = 2131231337;
    
    public static final int ic_mtrl_checked_circle = 2131231340;
    public static final int ic_mtrl_chip_checked_black = 2131231341;
    public static final int ic_mtrl_chip_checked_circle = 2131231342;
    public static final int ic_mtrl_chip_close_circle = 2131231343;
    
    
    
    public static final int ic_search_black_24 = 2131231376;
    
    
    
    
    
    
    
    
    
    public static final int indeterminate_static = 2131231482;
    
    /**
     * From here the m3_, material_ and mtrl_ names share one unbroken run of 58 values, 2131231486
     * through 2131231543.
     */
    public static final int m3_avd_hide_password = 2131231486;
    public static final int m3_avd_show_password = 2131231487;
    public static final int m3_bottom_sheet_drag_handle = 2131231488;
    public static final int m3_password_eye = 2131231489;
    public static final int m3_popupmenu_background_overlay = 2131231490;
    public static final int m3_radiobutton_ripple = 2131231491;
    public static final int m3_selection_control_ripple = 2131231492;
    public static final int m3_tabs_background = 2131231493;
    public static final int m3_tabs_line_indicator = 2131231494;
    public static final int m3_tabs_rounded_line_indicator = 2131231495;
    public static final int m3_tabs_transparent_background = 2131231496;
    public static final int material_cursor_drawable = 2131231497;
    public static final int material_ic_calendar_black_24dp = 2131231498;
    public static final int material_ic_clear_black_24dp = 2131231499;
    public static final int material_ic_edit_black_24dp = 2131231500;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231501;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231502;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231503;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231504;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231505;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231506;
    public static final int mtrl_bottomsheet_drag_handle = 2131231507;
    /**
     * The checkbox button names encode transitions such as checked_unchecked and
     * unchecked_checked. Each direction has a distinct value (2131231509 and 2131231517), so a
     * transition and its reverse are never the same key.
     */
    public static final int mtrl_checkbox_button = 2131231508;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231509;
    public static final int mtrl_checkbox_button_icon = 2131231510;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231511;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231512;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231513;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231514;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231515;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231516;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231517;
    public static final int mtrl_dialog_background = 2131231518;
    public static final int mtrl_dropdown_arrow = 2131231519;
    public static final int mtrl_ic_arrow_drop_down = 2131231520;
    public static final int mtrl_ic_arrow_drop_up = 2131231521;
    public static final int mtrl_ic_cancel = 2131231522;
    public static final int mtrl_ic_check_mark = 2131231523;
    public static final int mtrl_ic_checkbox_checked = 2131231524;
    public static final int mtrl_ic_checkbox_unchecked = 2131231525;
    public static final int mtrl_ic_error = 2131231526;
    public static final int mtrl_ic_indeterminate = 2131231527;
    public static final int mtrl_navigation_bar_item_background = 2131231528;
    public static final int mtrl_popupmenu_background = 2131231529;
    public static final int mtrl_popupmenu_background_overlay = 2131231530;
    /**
     * Ten switch-thumb names run from 2131231531 to 2131231540. They cover plain states and
     * ordered pairs, such as checked_unchecked at 2131231534 and unchecked_checked at 2131231539.
     */
    public static final int mtrl_switch_thumb = 2131231531;
    public static final int mtrl_switch_thumb_checked = 2131231532;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231533;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231534;
    public static final int mtrl_switch_thumb_pressed = 2131231535;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231536;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231537;
    public static final int mtrl_switch_thumb_unchecked = 2131231538;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231539;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231540;
    public static final int mtrl_switch_track = 2131231541;
    public static final int mtrl_switch_track_decoration = 2131231542;
    public static final int mtrl_tabs_default_indicator = 2131231543;
    
    /**
     * The sequence resumes at 2131231545, a step of 2 from mtrl_tabs_default_indicator at
     * 2131231543.
     */
    public static final int navigation_empty_icon = 2131231545;
    public static final int notification_action_background = 2131231546;
    public static final int notification_bg = 2131231547;
    public static final int notification_bg_low = 2131231548;
    public static final int notification_bg_low_normal = 2131231549;
    public static final int notification_bg_low_pressed = 2131231550;
    public static final int notification_bg_normal = 2131231551;
    public static final int notification_bg_normal_pressed = 2131231552;
    public static final int notification_icon_background = 2131231553;
    public static final int notification_oversize_large_icon_bg = 2131231554;
    public static final int notification_template_icon_bg = 2131231555;
    public static final int notification_template_icon_low_bg = 2131231556;
    public static final int notification_tile_bg = 2131231557;
    public static final int notify_panel_notification_icon_bg = 2131231558;
    /**
     * The ob_ group begins at 2131231559 and runs consecutively through 2131231579. The run
     * includes the field set in the static block, whose value 2131231561 fills the slot between
     * 2131231560 and 2131231562.
     */
    public static final int ob_admob_ad_badge = 2131231559;
    public static final int ob_admob_ad_card_ripple = 2131231560;
    
    /**
     * Declared blank final, so the compiler demands exactly one assignment, which the static
     * initializer below makes. Because this field has no constant initializer, it is not a
     * compile-time constant. Readers fetch it at run time, it cannot serve as a switch case label,
     * and reading it triggers initialization of this class. A changed value here is therefore seen
     * by already compiled readers, whereas the literal fields are baked into readers until those
     * readers are recompiled.
     */
    public static final int ob_admob_ad_google_play;
    public static final int ob_admob_ad_img_icon_error = 2131231562;
    public static final int ob_admob_ad_rounded_green = 2131231563;
    public static final int ob_admob_bg_rounded_green = 2131231564;
    public static final int ob_ads_app_gradient_square = 2131231565;
    public static final int ob_ads_app_img_loader = 2131231566;
    public static final int ob_ads_back = 2131231567;
    public static final int ob_ads_bg_ad_tag = 2131231568;
    public static final int ob_ads_bg_btn_install = 2131231569;
    public static final int ob_ads_bg_rounded_corner = 2131231570;
    public static final int ob_ads_bg_white_round = 2131231571;
    public static final int ob_ads_bg_white_square = 2131231572;
    public static final int ob_ads_card_ripple_round = 2131231573;
    public static final int ob_ads_card_ripple_square = 2131231574;
    public static final int ob_ads_ic_star = 2131231575;
    public static final int ob_ads_img_icon_empty_list = 2131231576;
    public static final int ob_ads_img_icon_error_list = 2131231577;
    public static final int ob_ads_strike = 2131231578;
    public static final int ob_borderless_white_round_ripple = 2131231579;
    
    
    
    
    
    
    
    
    
    /**
     * The ob_glide values 2131231735 and 2131231737 differ by 2, so these two names are not a
     * consecutive pair.
     */
    public static final int ob_glide_app_img_loader = 2131231735;
    
    public static final int ob_glide_place_holder = 2131231737;
    
    
    
    
    
    
    
    
    /**
     * The offline dialog pair, 2131231921 and 2131231922, sits 184 above ob_glide_place_holder at
     * 2131231737.
     */
    public static final int offline_dialog_background = 2131231921;
    public static final int offline_dialog_default_icon_42dp = 2131231922;
    
    
    
    /**
     * test_level_drawable is 2131231970, and the tooltip pair starts at 2131231974, a step of 4.
     */
    public static final int test_level_drawable = 2131231970;
    /**
     * The tooltip pair holds the two highest values, 2131231974 and 2131231975. The whole table
     * spans 2131230761 to 2131231975, a range of 1214 that is sparsely filled.
     */
    public static final int tooltip_frame_dark = 2131231974;
    public static final int tooltip_frame_light = 2131231975;

    static {
        // Runs once, when the class is first initialized, and is the only assignment to the blank
        // final field; a second assignment would not compile. Until this block finishes, the field
        // reads as the default 0, which code could observe only through a read that happens during
        // this class's own initialization.
        ob_admob_ad_google_play = 2131231561;
    }
}
