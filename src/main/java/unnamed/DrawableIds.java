/*
 * Holds a flat table of named int constants with no methods, no mutable state and no required call
 * order; callers read a field statically and hand the number to whatever expects an int
 * identifier. Each field is a compile-time constant, so javac copies its number into every class
 * that uses it instead of reading this class at run time. Checked pair by pair, the values rise
 * strictly in declaration order, so no two are equal. They fall into unbroken runs of consecutive
 * numbers, separated by jumps of varying size.
 */
package unnamed;

/**
 * The class is abstract and declares no constructor, so `new DrawableIds()` will not compile, yet
 * the implicit constructor still lets a subclass be declared. Every member is static, so no
 * instance is ever needed: a caller writes DrawableIds.abc_vector_test directly. A subclass would
 * inherit these names, and a field of the same name declared there would hide the one here rather
 * than replace it.
 */
public abstract class DrawableIds {

    /**
     * Starts the first unbroken run: each constant from here down to abc_vector_test is the one
     * before it plus one. The count checks out, because 2131230839 minus 2131230761 is 78 steps
     * across 79 constants. Giving a new name a value inside this span would repeat a number some
     * other name already holds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch. Any two
     * of them used in the same switch must differ, or the switch fails to compile. That is why the
     * strictly rising order, which keeps every value distinct, matters to callers.
     */
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    /**
     * Referring to a constant variable such as this one does not force class initialization under
     * Java's rules. Reading it therefore costs nothing beyond the inlined number, and changing the
     * value has no effect on already-compiled callers until they are rebuilt.
     */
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
    /**
     * Still within the first run: counting up from 2131230761 at abc_ab_share_pack_mtrl_alpha,
     * this value is 48 steps further on. So position in the declaration order and the number agree
     * only while no jump lies between two names.
     */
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
    /**
     * Ends the first run at 2131230839. The next constant is 2131230844, a jump of 5, so two names
     * that sit next to each other in this list are not always one apart in value.
     */
    public static final int abc_vector_test = 2131230839;
    /**
     * These three values are consecutive, 2131230844 to 2131230846. The next value, 2131230859,
     * lies 13 higher.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230844;
    public static final int admob_close_button_white_circle_black_cross = 2131230845;
    public static final int admob_close_button_white_cross = 2131230846;
    /**
     * A pair, 2131230859 and 2131230860. The step to btn_checkbox_checked_mtrl is then 55, landing
     * on 2131230915.
     */
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    /**
     * These four run 2131230915 to 2131230918. The step to btn_radio_off_mtrl is 2 rather than 1,
     * so adding a fixed offset to one constant to reach another would land on a number no name
     * here holds. Look each name up instead of computing it.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230915;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230916;
    public static final int btn_checkbox_unchecked_mtrl = 2131230917;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230918;
    /**
     * A run of four, 2131230920 to 2131230923. After it comes a jump of 18 to
     * common_full_open_on_phone.
     */
    public static final int btn_radio_off_mtrl = 2131230920;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230921;
    public static final int btn_radio_on_mtrl = 2131230922;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230923;
    /**
     * Starts a run of 19 consecutive values, 2131230941 to 2131230959; the difference of 18
     * matches the 19 names. Within it, the dark, disabled and light variants follow one another by
     * one each.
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
     * Resumes two above the previous run's end, 2131230959 to 2131230961, and continues
     * consecutively through design_snackbar_background at 2131230965.
     */
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * A pair after a jump of 155 from 2131230965 to 2131231120. The next value, 2131231131, sits
     * 10 above 2131231121.
     */
    public static final int googleg_disabled_color_18 = 2131231120;
    public static final int googleg_standard_color_18 = 2131231121;
    public static final int ic_arrow_back_black_24 = 2131231131;
    /**
     * Six consecutive values, 2131231176 to 2131231181. The next pair starts 9 higher, at
     * 2131231190.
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
     * Stands alone after a jump of 141 from 2131231191. The following three resume at 2131231335,
     * 3 higher.
     */
    public static final int ic_keyboard_black_24dp = 2131231332;
    public static final int ic_m3_chip_check = 2131231335;
    public static final int ic_m3_chip_checked_circle = 2131231336;
    public static final int ic_m3_chip_close = 2131231337;
    /**
     * Four consecutive values, 2131231340 to 2131231343. They are followed by a single value at
     * 2131231376 and another at 2131231482, a jump of 106.
     */
    public static final int ic_mtrl_checked_circle = 2131231340;
    public static final int ic_mtrl_chip_checked_black = 2131231341;
    public static final int ic_mtrl_chip_checked_circle = 2131231342;
    public static final int ic_mtrl_chip_close_circle = 2131231343;
    public static final int ic_search_black_24 = 2131231376;
    public static final int indeterminate_static = 2131231482;
    /**
     * Starts a run of 58 consecutive values, 2131231486 to 2131231543; 2131231543 minus 2131231486
     * is 57 steps. The run spans several name prefixes, so a prefix by itself does not mark where
     * one run ends.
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
     * The checkbox-related names in this stretch occupy ten consecutive values, 2131231508 to
     * 2131231517. A caller can still tell each one apart only by name, since nothing here groups
     * or tags them.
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
     * The switch thumb and track names take 2131231531 through 2131231542 with no gaps. The run
     * then closes at mtrl_tabs_default_indicator, 2131231543.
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
     * Starts the longest unbroken run in the table: 148 constants from 2131231545 to 2131231692, a
     * span of 147. It sits 2 above the previous run's last value, 2131231543.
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
     * Names sharing the ob_ prefix continue the run with no break, and the run holds across every
     * change of prefix that follows. The prefix therefore carries no numbering of its own.
     */
    public static final int ob_admob_ad_badge = 2131231559;
    public static final int ob_admob_ad_card_ripple = 2131231560;
    public static final int ob_admob_ad_google_play = 2131231561;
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
     * Counting from the run's start at 2131231545, this value is 35 steps in. That equals the
     * number of names declared between them, which is how a maintainer can check that no value was
     * skipped or repeated inside the run.
     */
    public static final int ob_canvas_color_picker_ic_circle = 2131231580;
    public static final int ob_canvas_color_picker_ic_selector = 2131231581;
    public static final int ob_canvas_color_picker_ic_white_border = 2131231582;
    public static final int ob_color_picker_add_gradient_default_dark_theme = 2131231583;
    public static final int ob_color_picker_add_gradient_default_light_theme = 2131231584;
    public static final int ob_color_picker_add_gradient_selected_dark_theme = 2131231585;
    public static final int ob_color_picker_add_gradient_selected_light_theme = 2131231586;
    public static final int ob_color_picker_add_new_color = 2131231587;
    public static final int ob_color_picker_app_gradient_square = 2131231588;
    public static final int ob_color_picker_bg_dialog_edittext_dark_theme = 2131231589;
    public static final int ob_color_picker_bg_dialog_edittext_light_theme = 2131231590;
    public static final int ob_color_picker_bg_rotation_light_theme = 2131231591;
    public static final int ob_color_picker_checkbox_selector = 2131231592;
    public static final int ob_color_picker_checker = 2131231593;
    public static final int ob_color_picker_chk_check = 2131231594;
    public static final int ob_color_picker_chk_uncheck = 2131231595;
    public static final int ob_color_picker_down_arrow = 2131231596;
    public static final int ob_color_picker_er_canvas_background = 2131231597;
    public static final int ob_color_picker_hue_bg_transparent = 2131231598;
    public static final int ob_color_picker_hue_progress_transparent = 2131231599;
    public static final int ob_color_picker_ic_back = 2131231600;
    public static final int ob_color_picker_ic_pro_bg = 2131231601;
    public static final int ob_color_picker_ic_pro_crown = 2131231602;
    public static final int ob_color_picker_ic_select_right = 2131231603;
    public static final int ob_color_picker_linear_tab_icon = 2131231604;
    public static final int ob_color_picker_opacity_box_bg = 2131231605;
    public static final int ob_color_picker_opacity_gradient_bg = 2131231606;
    public static final int ob_color_picker_radial_tab_icon = 2131231607;
    public static final int ob_color_picker_remove_color = 2131231608;
    public static final int ob_color_picker_rotation = 2131231609;
    public static final int ob_color_picker_sat_val_picker_thumb = 2131231610;
    public static final int ob_color_picker_save_bg = 2131231611;
    public static final int ob_color_picker_seekbar_progress_dark_theme = 2131231612;
    public static final int ob_color_picker_seekbar_progress_light_theme = 2131231613;
    public static final int ob_color_picker_select_border = 2131231614;
    public static final int ob_color_picker_selectborder_transperant = 2131231615;
    public static final int ob_color_picker_selected_tab_border_darktheme = 2131231616;
    public static final int ob_color_picker_selected_tab_border_light_theme = 2131231617;
    public static final int ob_color_picker_slider_thumb_light_theme = 2131231618;
    public static final int ob_color_picker_solid_tab_icon = 2131231619;
    public static final int ob_color_picker_sweep_tab_icon = 2131231620;
    public static final int ob_color_picker_thumb = 2131231621;
    public static final int ob_color_picker_thumb_unpressed = 2131231622;
    public static final int ob_color_picker_thumb_white = 2131231623;
    public static final int ob_color_picker_thumb_white_unpressed = 2131231624;
    public static final int ob_color_picker_toolbar_dropshadow_dark_theme = 2131231625;
    public static final int ob_color_picker_toolbar_dropshadow_light_theme = 2131231626;
    public static final int ob_color_picker_up_arraow = 2131231627;
    public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131231628;
    /**
     * The run carries on from the color picker names, whose last value is 2131231628, straight to
     * 2131231629 here.
     */
    public static final int ob_cs_ad_img_icon_error = 2131231629;
    public static final int ob_cs_app_gradient_round = 2131231630;
    public static final int ob_cs_app_gradient_square = 2131231631;
    public static final int ob_cs_background_with_shadow = 2131231632;
    public static final int ob_cs_bg_dis_selected_rounded = 2131231633;
    public static final int ob_cs_bg_rounded_corner_gray = 2131231634;
    public static final int ob_cs_bg_rounded_gradient = 2131231635;
    public static final int ob_cs_bg_selected_rounded = 2131231636;
    public static final int ob_cs_bg_semi_rouded_corner = 2131231637;
    public static final int ob_cs_bg_tab_transperent = 2131231638;
    public static final int ob_cs_bg_toolbar_gradient_square = 2131231639;
    public static final int ob_cs_bg_trans = 2131231640;
    public static final int ob_cs_bgnull = 2131231641;
    public static final int ob_cs_bkg_pattern_border_default = 2131231642;
    public static final int ob_cs_bkg_pattern_border_disselected = 2131231643;
    public static final int ob_cs_black_round = 2131231644;
    public static final int ob_cs_black_round_two_radius = 2131231645;
    public static final int ob_cs_branding_logo = 2131231646;
    public static final int ob_cs_canvas_color_border_default = 2131231647;
    public static final int ob_cs_card_ripple = 2131231648;
    public static final int ob_cs_card_ripple_round = 2131231649;
    public static final int ob_cs_er_canvas_background = 2131231650;
    public static final int ob_cs_er_canvas_bg_light = 2131231651;
    public static final int ob_cs_ic_ads = 2131231652;
    public static final int ob_cs_ic_bkg_op_thumb = 2131231653;
    public static final int ob_cs_ic_bkg_op_thumb_img = 2131231654;
    public static final int ob_cs_ic_canvas_color_picker = 2131231655;
    public static final int ob_cs_ic_cs_adjustment = 2131231656;
    public static final int ob_cs_ic_cs_backgroud = 2131231657;
    public static final int ob_cs_ic_cs_cancel = 2131231658;
    public static final int ob_cs_ic_cs_rotate_backward = 2131231659;
    public static final int ob_cs_ic_cs_rotate_forward = 2131231660;
    public static final int ob_cs_ic_cs_shape = 2131231661;
    public static final int ob_cs_ic_cs_trans = 2131231662;
    public static final int ob_cs_ic_cs_zoomin = 2131231663;
    public static final int ob_cs_ic_cs_zoomout = 2131231664;
    public static final int ob_cs_ic_cshape_back = 2131231665;
    public static final int ob_cs_ic_editor_load_more = 2131231666;
    public static final int ob_cs_ic_editor_up_arrow = 2131231667;
    public static final int ob_cs_ic_free_tag = 2131231668;
    public static final int ob_cs_ic_plus = 2131231669;
    public static final int ob_cs_ic_pro = 2131231670;
    public static final int ob_cs_ic_pro_crown = 2131231671;
    public static final int ob_cs_ic_select_right = 2131231672;
    public static final int ob_cs_ic_trans_view = 2131231673;
    public static final int ob_cs_icon_error_list = 2131231674;
    public static final int ob_cs_img_color_picker = 2131231675;
    public static final int ob_cs_img_gradient_picker = 2131231676;
    public static final int ob_cs_img_icon_empty_list = 2131231677;
    public static final int ob_cs_img_icon_error_list = 2131231678;
    public static final int ob_cs_item_pro_lable = 2131231679;
    public static final int ob_cs_pro_crown = 2131231680;
    public static final int ob_cs_pro_tag_bg = 2131231681;
    /**
     * Two names here differ only in a middle word, yet they hold adjacent, distinct values,
     * 2131231682 and 2131231683. Any code matching names by text rather than by field would need
     * to keep them apart.
     */
    public static final int ob_cs_ripple_effect_10_per_white_round_four_radius = 2131231682;
    public static final int ob_cs_ripple_effect_10_per_white_round_two_radius = 2131231683;
    public static final int ob_cs_rounded_progress_dialog_bg = 2131231684;
    public static final int ob_cs_select_bkg_pattern_border = 2131231685;
    public static final int ob_cs_select_bkg_pattern_border_white_2_radius = 2131231686;
    public static final int ob_cs_select_border = 2131231687;
    public static final int ob_cs_shape_round = 2131231688;
    public static final int ob_cs_shape_round_one_corner = 2131231689;
    public static final int ob_cs_sticker_transparent_background = 2131231690;
    public static final int ob_cs_tab_bg_selector_gradient = 2131231691;
    /**
     * Closes the longest run at 2131231692. The next constant jumps 43, to 2131231735.
     */
    public static final int ob_cs_unselect_border = 2131231692;
    /**
     * A run of four, 2131231735 to 2131231738. After it comes the largest jump in the table, 183,
     * up to 2131231921.
     */
    public static final int ob_glide_app_img_loader = 2131231735;
    public static final int ob_glide_app_img_loader_trans = 2131231736;
    public static final int ob_glide_place_holder = 2131231737;
    public static final int ob_glide_place_holder_trans = 2131231738;
    /**
     * A pair, 2131231921 and 2131231922, followed by a single value 48 higher at 2131231970.
     */
    public static final int offline_dialog_background = 2131231921;
    public static final int offline_dialog_default_icon_42dp = 2131231922;
    public static final int test_level_drawable = 2131231970;
    /**
     * The last pair, 2131231974 and 2131231975, holds the highest value here. Every literal must
     * stay at or below Integer.MAX_VALUE, 2147483647, to compile as an int. That leaves 2147483647
     * minus 2131231975, which is 16251672, of headroom above the top value.
     */
    public static final int tooltip_frame_dark = 2131231974;
    public static final int tooltip_frame_light = 2131231975;
}
