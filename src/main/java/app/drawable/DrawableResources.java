/*
 * Holds a flat table of named int constants, one per drawable name, with no methods and no mutable
 * state, so callers only read fields. Every value is a distinct positive int, and the values rise
 * strictly in declaration order, which is alphabetical by name. All fields but one are
 * compile-time constants that javac copies into each class that reads them. rsb_default_thumb
 * alone is a blank final set in the static initializer, so it is read from this class at run time,
 * and its first read triggers this class's initialization.
 */
package app.drawable;

/**
 * Declared final so it cannot be subclassed. It has no explicit constructor, so the compiler
 * supplies a default public one, but every member is static and no instance is ever needed.
 */
public final class DrawableResources {
    /**
     * Lowest value in the table, 2131230791. Each following abc_ name in this run adds exactly
     * one, so abc_action_bar_item_background_material is 2131230792, and the run ends at
     * abc_vector_test with 2131230869, 79 names in all.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230791;

    /**
     * Because this field and its neighbours are constant expressions, a class that uses one in a
     * switch case label, an annotation or any plain read holds the number in its own bytecode.
     * Changing a value here has no effect on such a caller until that caller is recompiled too.
     */
    public static final int abc_action_bar_item_background_material = 2131230792;

    public static final int abc_btn_borderless_material = 2131230793;

    public static final int abc_btn_check_material = 2131230794;

    public static final int abc_btn_check_material_anim = 2131230795;

    /**
     * The suffixes 000 and 015 are only part of the names. The two values are still consecutive,
     * 2131230796 and 2131230797, so nothing in the numbering follows the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230796;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230797;

    public static final int abc_btn_colored_material = 2131230798;

    public static final int abc_btn_default_mtrl_shape = 2131230799;

    public static final int abc_btn_radio_material = 2131230800;

    public static final int abc_btn_radio_material_anim = 2131230801;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230802;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230803;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230804;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230805;

    public static final int abc_cab_background_internal_bg = 2131230806;

    public static final int abc_cab_background_top_material = 2131230807;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230808;

    public static final int abc_control_background_material = 2131230809;

    public static final int abc_dialog_material_background = 2131230810;

    public static final int abc_edit_text_material = 2131230811;

    public static final int abc_ic_ab_back_material = 2131230812;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230813;

    public static final int abc_ic_clear_material = 2131230814;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230815;

    public static final int abc_ic_go_search_api_material = 2131230816;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230817;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230818;

    public static final int abc_ic_menu_overflow_material = 2131230819;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230820;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230821;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230822;

    public static final int abc_ic_search_api_material = 2131230823;

    public static final int abc_ic_voice_search_api_material = 2131230824;

    public static final int abc_item_background_holo_dark = 2131230825;

    public static final int abc_item_background_holo_light = 2131230826;

    public static final int abc_list_divider_material = 2131230827;

    public static final int abc_list_divider_mtrl_alpha = 2131230828;

    public static final int abc_list_focused_holo = 2131230829;

    public static final int abc_list_longpressed_holo = 2131230830;

    public static final int abc_list_pressed_holo_dark = 2131230831;

    public static final int abc_list_pressed_holo_light = 2131230832;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230833;

    public static final int abc_list_selector_background_transition_holo_light = 2131230834;

    public static final int abc_list_selector_disabled_holo_dark = 2131230835;

    public static final int abc_list_selector_disabled_holo_light = 2131230836;

    public static final int abc_list_selector_holo_dark = 2131230837;

    public static final int abc_list_selector_holo_light = 2131230838;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230839;

    public static final int abc_popup_background_mtrl_mult = 2131230840;

    public static final int abc_ratingbar_indicator_material = 2131230841;

    public static final int abc_ratingbar_material = 2131230842;

    public static final int abc_ratingbar_small_material = 2131230843;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230844;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230845;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230846;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230847;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230848;

    public static final int abc_seekbar_thumb_material = 2131230849;

    public static final int abc_seekbar_tick_mark_material = 2131230850;

    public static final int abc_seekbar_track_material = 2131230851;

    public static final int abc_spinner_mtrl_am_alpha = 2131230852;

    public static final int abc_spinner_textfield_background_material = 2131230853;

    public static final int abc_star_black_48dp = 2131230854;

    public static final int abc_star_half_black_48dp = 2131230855;

    public static final int abc_switch_thumb_material = 2131230856;

    public static final int abc_switch_track_mtrl_alpha = 2131230857;

    public static final int abc_tab_indicator_material = 2131230858;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230859;

    public static final int abc_text_cursor_material = 2131230860;

    public static final int abc_text_select_handle_left_mtrl = 2131230861;

    public static final int abc_text_select_handle_middle_mtrl = 2131230862;

    public static final int abc_text_select_handle_right_mtrl = 2131230863;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230864;

    public static final int abc_textfield_default_mtrl_alpha = 2131230865;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230866;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230867;

    public static final int abc_textfield_search_material = 2131230868;

    /**
     * Last member of the contiguous abc_ run. The next value jumps from 2131230869 to 2131230879,
     * so code must not derive one field from another by adding an offset across this boundary.
     */
    public static final int abc_vector_test = 2131230869;

    /**
     * avd_hide_password and avd_show_password take 2131230879 and 2131230880. The nine values
     * between abc_vector_test and this field belong to no field in this class.
     */
    public static final int avd_hide_password = 2131230879;

    public static final int avd_show_password = 2131230880;

    /**
     * The btn_ group is contiguous from 2131230942 to 2131230949, eight names, and starts 62 above
     * avd_show_password.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230942;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230943;

    public static final int btn_checkbox_unchecked_mtrl = 2131230944;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230945;

    public static final int btn_radio_off_mtrl = 2131230946;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230947;

    public static final int btn_radio_on_mtrl = 2131230948;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230949;

    /**
     * The design_ group runs without gaps from 2131231015 to 2131231019, five names, 66 above the
     * last btn_ value.
     */
    public static final int design_fab_background = 2131231015;

    public static final int design_ic_visibility = 2131231016;

    public static final int design_ic_visibility_off = 2131231017;

    public static final int design_password_eye = 2131231018;

    public static final int design_snackbar_background = 2131231019;

    /**
     * From here the ic_ names are sparse. ic_arrow_back_black_24 is 2131231137 and ic_call_answer
     * jumps 40 to 2131231177, so alphabetical neighbours are not numeric neighbours.
     */
    public static final int ic_arrow_back_black_24 = 2131231137;

    /**
     * The six ic_call_ names are consecutive, 2131231177 through 2131231182, each normal entry
     * followed directly by its _low entry.
     */
    public static final int ic_call_answer = 2131231177;

    public static final int ic_call_answer_low = 2131231178;

    public static final int ic_call_answer_video = 2131231179;

    public static final int ic_call_answer_video_low = 2131231180;

    public static final int ic_call_decline = 2131231181;

    public static final int ic_call_decline_low = 2131231182;

    public static final int ic_clear_black_24 = 2131231247;

    /**
     * ic_clear_black_24 is 2131231247 and this field is 2131231249, so one value is skipped even
     * between two names that sit next to each other alphabetically.
     */
    public static final int ic_clock_black_24dp = 2131231249;

    public static final int ic_keyboard_black_24dp = 2131231318;

    public static final int ic_m3_chip_check = 2131231330;

    public static final int ic_m3_chip_checked_circle = 2131231331;

    public static final int ic_m3_chip_close = 2131231332;

    public static final int ic_mtrl_checked_circle = 2131231340;

    public static final int ic_mtrl_chip_checked_black = 2131231341;

    public static final int ic_mtrl_chip_checked_circle = 2131231342;

    public static final int ic_mtrl_chip_close_circle = 2131231343;

    public static final int ic_search_black_24 = 2131231417;

    /**
     * The m3_ group is eleven consecutive values, 2131231523 to 2131231533, and starts 106 above
     * ic_search_black_24.
     */
    public static final int m3_avd_hide_password = 2131231523;

    public static final int m3_avd_show_password = 2131231524;

    public static final int m3_bottom_sheet_drag_handle = 2131231525;

    public static final int m3_password_eye = 2131231526;

    public static final int m3_popupmenu_background_overlay = 2131231527;

    public static final int m3_radiobutton_ripple = 2131231528;

    public static final int m3_selection_control_ripple = 2131231529;

    public static final int m3_tabs_background = 2131231530;

    public static final int m3_tabs_line_indicator = 2131231531;

    public static final int m3_tabs_rounded_line_indicator = 2131231532;

    public static final int m3_tabs_transparent_background = 2131231533;

    /**
     * The material_ group is ten consecutive values, 2131231541 to 2131231550, seven above the
     * last m3_ entry.
     */
    public static final int material_cursor_drawable = 2131231541;

    public static final int material_ic_calendar_black_24dp = 2131231542;

    public static final int material_ic_clear_black_24dp = 2131231543;

    public static final int material_ic_edit_black_24dp = 2131231544;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231545;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231546;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231547;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231548;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231549;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231550;

    /**
     * The mtrl_ run is the longest contiguous block, 2131231571 to 2131231607 across 37 names.
     * navigation_empty_icon continues it at 2131231608.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231571;

    public static final int mtrl_checkbox_button = 2131231572;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231573;

    public static final int mtrl_checkbox_button_icon = 2131231574;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231575;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231576;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231577;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231578;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231579;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231580;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231581;

    public static final int mtrl_dialog_background = 2131231582;

    public static final int mtrl_dropdown_arrow = 2131231583;

    public static final int mtrl_ic_arrow_drop_down = 2131231584;

    public static final int mtrl_ic_arrow_drop_up = 2131231585;

    public static final int mtrl_ic_cancel = 2131231586;

    public static final int mtrl_ic_check_mark = 2131231587;

    public static final int mtrl_ic_checkbox_checked = 2131231588;

    public static final int mtrl_ic_checkbox_unchecked = 2131231589;

    public static final int mtrl_ic_error = 2131231590;

    public static final int mtrl_ic_indeterminate = 2131231591;

    public static final int mtrl_navigation_bar_item_background = 2131231592;

    public static final int mtrl_popupmenu_background = 2131231593;

    public static final int mtrl_popupmenu_background_overlay = 2131231594;

    public static final int mtrl_switch_thumb = 2131231595;

    public static final int mtrl_switch_thumb_checked = 2131231596;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231597;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231598;

    public static final int mtrl_switch_thumb_pressed = 2131231599;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231600;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231601;

    public static final int mtrl_switch_thumb_unchecked = 2131231602;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231603;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231604;

    public static final int mtrl_switch_track = 2131231605;

    public static final int mtrl_switch_track_decoration = 2131231606;

    public static final int mtrl_tabs_default_indicator = 2131231607;

    public static final int navigation_empty_icon = 2131231608;

    /**
     * The notification_ values restart at 2131231611, skipping two values after
     * navigation_empty_icon. They run without gaps to notification_oversize_large_icon_bg at
     * 2131231619.
     */
    public static final int notification_action_background = 2131231611;

    public static final int notification_bg = 2131231612;

    public static final int notification_bg_low = 2131231613;

    public static final int notification_bg_low_normal = 2131231614;

    public static final int notification_bg_low_pressed = 2131231615;

    public static final int notification_bg_normal = 2131231616;

    public static final int notification_bg_normal_pressed = 2131231617;

    public static final int notification_icon_background = 2131231618;

    public static final int notification_oversize_large_icon_bg = 2131231619;

    /**
     * This field is 2131231621, so 2131231620 is skipped. The block then continues without gaps
     * through notify_panel_notification_icon_bg at 2131231624.
     */
    public static final int notification_template_icon_bg = 2131231621;

    public static final int notification_template_icon_low_bg = 2131231622;

    public static final int notification_tile_bg = 2131231623;

    public static final int notify_panel_notification_icon_bg = 2131231624;

    /**
     * This is a blank final, so it is not a constant expression. It cannot be a switch case label,
     * readers fetch it at run time instead of inlining it, and its value is only in place once the
     * static initializer below has run. Its value, 2131231647, still falls between
     * notify_panel_notification_icon_bg and test_level_drawable, so the ascending order holds.
     */
    public static final int rsb_default_thumb;

    /**
     * test_level_drawable and the two tooltip_frame_ fields close the table with the highest
     * values, 2131231667 to 2131231669. All three are well below Integer.MAX_VALUE.
     */
    public static final int test_level_drawable = 2131231667;

    public static final int tooltip_frame_dark = 2131231668;

    public static final int tooltip_frame_light = 2131231669;

    static {
        // Java requires a blank static final to be assigned exactly once, and this static
        // initializer is where that happens. Another class's first read of rsb_default_thumb
        // triggers class initialization, so that reader gets 2131231647 and not the default 0.
        rsb_default_thumb = 2131231647;
    }
}
