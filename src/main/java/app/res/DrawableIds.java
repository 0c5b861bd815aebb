/*
 * Holds a fixed table of named int identifiers with no methods and no logic beyond storing each
 * number under its name. Most fields get a constant initializer, which makes them compile-time
 * constants that javac copies into every class that reads them. The rest are declared blank and
 * receive their numbers only in the static block at the end of the class. If each blank field is
 * read with the value that block gives it, the values rise strictly down the declarations from
 * 2131230791 to 2131231686, so no two fields share a number. The final modifier forbids any later
 * assignment from Java source, so every value is fixed once class initialization ends.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static and an instance would hold no state; callers
 * read fields as DrawableIds.name without creating an object.
 */
public final class DrawableIds {

    /**
     * A field written with an = initializer like this one is a constant variable: javac inlines
     * its number into each caller, it may serve as an int switch case label or an annotation
     * value, and a changed number here reaches an already compiled caller only after that caller
     * is rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230791;
    public static final int abc_action_bar_item_background_material = 2131230792;
    /**
     * The abc_ fields form one unbroken run from 2131230791 to 2131230869, 79 values each one
     * above the last, and it continues straight across the blank line further down; blank lines in
     * this class never mark a break in numbering.
     */
    public static final int abc_btn_borderless_material = 2131230793;
    /**
     * This field and the _anim one after it sit one apart, 2131230794 and 2131230795; the same
     * pair pattern repeats for the radio fields below at 2131230800 and 2131230801.
     */
    public static final int abc_btn_check_material = 2131230794;
    public static final int abc_btn_check_material_anim = 2131230795;
    /**
     * The digits in suffixes such as _000 and _015 belong to the name only: these two fields hold
     * 2131230796 and 2131230797, which differ by 1, not by 15, so a name's digits cannot be used
     * to compute its id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230797;
    public static final int abc_btn_colored_material = 2131230798;
    public static final int abc_btn_default_mtrl_shape = 2131230799;
    public static final int abc_btn_radio_material = 2131230800;
    public static final int abc_btn_radio_material_anim = 2131230801;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230802;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230803;
    /**
     * Likewise _00001 and _00012 map to 2131230804 and 2131230805, again adjacent values despite
     * the suffixes differing by 11.
     */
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

    /**
     * Picks up at 2131230825 directly after the 2131230824 above the blank line, confirming the
     * abc_ run has no gap.
     */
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
    /**
     * The three ratingbar fields take 2131230841, 2131230842 and 2131230843 in the order written,
     * not sorted by the indicator, material and small words in their names.
     */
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
     * Holds 2131230869, the last value of the abc_ run; the next field declared jumps to
     * 2131230874.
     */
    public static final int abc_vector_test = 2131230869;

    /**
     * No field in this class holds 2131230870 through 2131230873, so consecutive declarations are
     * not always one apart; here the step from the previous field is 5.
     */
    public static final int app_icon = 2131230874;
    public static final int arrow = 2131230875;
    public static final int arrow_clockwise = 2131230876;

    /**
     * These two hold 2131230879 and 2131230880; 2131230877 and 2131230878 belong to no field here.
     */
    public static final int avd_hide_password = 2131230879;
    public static final int avd_show_password = 2131230880;

    /**
     * The step from 2131230880 to 2131230892 leaves 11 numbers unused. The 90 in this name, like
     * the 16 and 8 below, plays no part in the value.
     */
    public static final int background_button_gray_90 = 2131230892;

    /**
     * The four fields here take 2131230894 through 2131230897; 2131230893, between this group and
     * the gray field, is held by nothing in this class.
     */
    public static final int background_button_orange_16 = 2131230894;
    public static final int background_button_orange_16_selector = 2131230895;
    public static final int background_button_orange_8 = 2131230896;
    public static final int background_button_scandi = 2131230897;

    /**
     * The value 2131230916 follows 2131230897, a gap of 18 unused numbers; the next field then
     * jumps 11 more to 2131230927.
     */
    public static final int background_white_8dp = 2131230916;
    /**
     * From here bg_ fields run 2131230927 to 2131230932 without a gap, six fields.
     */
    public static final int bg_rounded_04_grey03 = 2131230927;
    public static final int bg_rounded_08 = 2131230928;
    public static final int bg_rounded_16 = 2131230929;
    public static final int bg_rounded_green_08 = 2131230930;
    public static final int bg_success = 2131230931;
    public static final int bg_welcome = 2131230932;

    /**
     * Eight btn_ fields hold 2131230942 to 2131230949 in one run, after 9 unused numbers that
     * follow 2131230932.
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
     * These two take 2131230970 and 2131230971, after 20 unused numbers that follow the btn_ run.
     */
    public static final int circle_range = 2131230970;
    public static final int closex = 2131230971;

    /**
     * The 19 fields in this block hold 2131230995 through 2131231013 without a gap, so the first
     * and last values differ by exactly 18.
     */
    public static final int common_full_open_on_phone = 2131230995;
    public static final int common_google_signin_btn_icon_dark = 2131230996;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230997;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230998;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230999;
    public static final int common_google_signin_btn_icon_disabled = 2131231000;
    public static final int common_google_signin_btn_icon_light = 2131231001;
    public static final int common_google_signin_btn_icon_light_focused = 2131231002;
    public static final int common_google_signin_btn_icon_light_normal = 2131231003;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231004;
    public static final int common_google_signin_btn_text_dark = 2131231005;
    public static final int common_google_signin_btn_text_dark_focused = 2131231006;
    public static final int common_google_signin_btn_text_dark_normal = 2131231007;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231008;
    public static final int common_google_signin_btn_text_disabled = 2131231009;
    public static final int common_google_signin_btn_text_light = 2131231010;
    public static final int common_google_signin_btn_text_light_focused = 2131231011;
    public static final int common_google_signin_btn_text_light_normal = 2131231012;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231013;

    /**
     * Five design_ fields take 2131231015 to 2131231019; 2131231014 is unused, and after this run
     * the values step by two to 2131231022 and 2131231024.
     */
    public static final int design_fab_background = 2131231015;
    public static final int design_ic_visibility = 2131231016;
    public static final int design_ic_visibility_off = 2131231017;
    public static final int design_password_eye = 2131231018;
    public static final int design_snackbar_background = 2131231019;

    public static final int discount_background = 2131231022;

    public static final int error_icon = 2131231024;

    /**
     * From here the values run with no gap from 2131231026 through 2131231104, 79 fields in all,
     * across every blank line in between.
     */
    public static final int exo_edit_mode_logo = 2131231026;
    public static final int exo_ic_audiotrack = 2131231027;

    public static final int exo_ic_check = 2131231028;
    public static final int exo_ic_chevron_left = 2131231029;
    public static final int exo_ic_chevron_right = 2131231030;
    public static final int exo_ic_default_album_image = 2131231031;
    public static final int exo_ic_forward = 2131231032;
    public static final int exo_ic_fullscreen_enter = 2131231033;
    public static final int exo_ic_fullscreen_exit = 2131231034;
    public static final int exo_ic_pause_circle_filled = 2131231035;

    public static final int exo_ic_play_circle_filled = 2131231036;
    public static final int exo_ic_rewind = 2131231037;
    public static final int exo_ic_settings = 2131231038;
    public static final int exo_ic_skip_next = 2131231039;
    public static final int exo_ic_skip_previous = 2131231040;
    public static final int exo_ic_speed = 2131231041;
    public static final int exo_ic_subtitle_off = 2131231042;
    public static final int exo_ic_subtitle_on = 2131231043;
    public static final int exo_icon_circular_play = 2131231044;
    public static final int exo_icon_fastforward = 2131231045;
    public static final int exo_icon_fullscreen_enter = 2131231046;
    public static final int exo_icon_fullscreen_exit = 2131231047;

    public static final int exo_icon_next = 2131231048;
    public static final int exo_icon_pause = 2131231049;
    public static final int exo_icon_play = 2131231050;
    public static final int exo_icon_previous = 2131231051;
    public static final int exo_icon_repeat_all = 2131231052;
    public static final int exo_icon_repeat_off = 2131231053;
    public static final int exo_icon_repeat_one = 2131231054;
    public static final int exo_icon_rewind = 2131231055;
    public static final int exo_icon_shuffle_off = 2131231056;
    public static final int exo_icon_shuffle_on = 2131231057;
    public static final int exo_icon_stop = 2131231058;
    public static final int exo_icon_vr = 2131231059;
    public static final int exo_legacy_controls_fastforward = 2131231060;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231061;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231062;
    public static final int exo_legacy_controls_next = 2131231063;
    public static final int exo_legacy_controls_pause = 2131231064;
    public static final int exo_legacy_controls_play = 2131231065;
    public static final int exo_legacy_controls_previous = 2131231066;
    public static final int exo_legacy_controls_repeat_all = 2131231067;
    public static final int exo_legacy_controls_repeat_off = 2131231068;
    public static final int exo_legacy_controls_repeat_one = 2131231069;
    public static final int exo_legacy_controls_rewind = 2131231070;
    public static final int exo_legacy_controls_shuffle_off = 2131231071;
    public static final int exo_legacy_controls_shuffle_on = 2131231072;
    public static final int exo_legacy_controls_vr = 2131231073;
    public static final int exo_notification_fastforward = 2131231074;
    public static final int exo_notification_next = 2131231075;
    public static final int exo_notification_pause = 2131231076;
    public static final int exo_notification_play = 2131231077;
    public static final int exo_notification_previous = 2131231078;
    public static final int exo_notification_rewind = 2131231079;

    /**
     * Holds 2131231080, one past the 2131231079 before the blank line, showing that the long run
     * continues.
     */
    public static final int exo_notification_small_icon = 2131231080;
    public static final int exo_notification_stop = 2131231081;
    public static final int exo_rounded_rectangle = 2131231082;
    public static final int exo_styled_controls_audiotrack = 2131231083;
    public static final int exo_styled_controls_check = 2131231084;
    public static final int exo_styled_controls_fastforward = 2131231085;
    public static final int exo_styled_controls_fullscreen_enter = 2131231086;
    public static final int exo_styled_controls_fullscreen_exit = 2131231087;
    public static final int exo_styled_controls_next = 2131231088;
    public static final int exo_styled_controls_overflow_hide = 2131231089;
    public static final int exo_styled_controls_overflow_show = 2131231090;
    public static final int exo_styled_controls_pause = 2131231091;
    public static final int exo_styled_controls_play = 2131231092;
    public static final int exo_styled_controls_previous = 2131231093;
    public static final int exo_styled_controls_repeat_all = 2131231094;
    public static final int exo_styled_controls_repeat_off = 2131231095;
    public static final int exo_styled_controls_repeat_one = 2131231096;
    public static final int exo_styled_controls_rewind = 2131231097;
    public static final int exo_styled_controls_settings = 2131231098;
    public static final int exo_styled_controls_shuffle_off = 2131231099;

    public static final int exo_styled_controls_shuffle_on = 2131231100;
    public static final int exo_styled_controls_speed = 2131231101;
    public static final int exo_styled_controls_subtitle_off = 2131231102;
    public static final int exo_styled_controls_subtitle_on = 2131231103;
    public static final int exo_styled_controls_vr = 2131231104;
    /**
     * Follows 2131231104 with 2131231111, leaving 6 numbers unused; the field after it takes
     * 2131231112.
     */
    public static final int googleg_disabled_color_18 = 2131231111;

    public static final int googleg_standard_color_18 = 2131231112;
    /**
     * The ic_ fields start here at 2131231130, 17 numbers past 2131231112, and from this point
     * steps between neighbors vary from 1 to several.
     */
    public static final int ic_airba_banner_gradient = 2131231130;
    public static final int ic_airba_banner_white = 2131231131;
    public static final int ic_approve = 2131231134;
    public static final int ic_arrow = 2131231135;
    public static final int ic_arrow_back_black_24 = 2131231137;
    public static final int ic_arrow_close = 2131231138;
    public static final int ic_arrow_down24 = 2131231139;
    public static final int ic_arrow_left24 = 2131231143;
    public static final int ic_arrow_left_with_line = 2131231144;
    public static final int ic_arrow_open = 2131231146;
    public static final int ic_arrow_right = 2131231147;
    public static final int ic_arrow_right24 = 2131231148;
    public static final int ic_arrow_right_16 = 2131231149;
    public static final int ic_arrow_up24 = 2131231150;
    public static final int ic_attention_circle24 = 2131231152;
    public static final int ic_attention_fill24 = 2131231153;
    public static final int ic_attention_linear24 = 2131231155;
    public static final int ic_auth_account_super_app = 2131231157;
    /**
     * Declared blank, so it has no value until the static block sets it to 2131231158, which falls
     * between its neighbors 2131231157 and 2131231163 and keeps the rising order. Any read before
     * that assignment sees Java's default 0.
     */
    public static final int ic_back;
    /**
     * The step from ic_back's 2131231158 to 2131231163 leaves four numbers unused.
     */
    public static final int ic_bell = 2131231163;
    public static final int ic_bonus = 2131231167;
    public static final int ic_bonus_convert = 2131231169;

    public static final int ic_bonus_convert_success = 2131231170;
    public static final int ic_bonus_empty_history = 2131231171;

    /**
     * Six call fields hold 2131231177 to 2131231182, each normal one followed by its _low partner
     * one higher.
     */
    public static final int ic_call_answer = 2131231177;
    public static final int ic_call_answer_low = 2131231178;
    public static final int ic_call_answer_video = 2131231179;
    public static final int ic_call_answer_video_low = 2131231180;
    public static final int ic_call_decline = 2131231181;
    public static final int ic_call_decline_low = 2131231182;

    /**
     * This and the next three are blank finals too. Java requires each to be assigned exactly once
     * in the static block, so dropping or duplicating an assignment there fails compilation rather
     * than leaving 0 or a changed id.
     */
    public static final int ic_card_add;
    public static final int ic_card_add_deactive;
    public static final int ic_card_remove;
    public static final int ic_card_tecnoservice_plus;
    /**
     * Keeps a constant initializer while its neighbors are blank, so in this run only this field
     * may be a switch case label or annotation value; its 2131231190 falls between 2131231189 and
     * 2131231191.
     */
    public static final int ic_cart = 2131231190;
    /**
     * The nine blank finals from here take 2131231191 through 2131231200 in declaration order,
     * skipping only 2131231195.
     */
    public static final int ic_cart_attention;
    public static final int ic_cart_delivery;
    public static final int ic_cart_delivery_black;
    public static final int ic_cart_delivery_gray;
    public static final int ic_cart_info_gray;
    public static final int ic_cart_installment;
    public static final int ic_cart_location;
    public static final int ic_cart_location_black;
    public static final int ic_cart_location_gray;
    /**
     * The four payment fields, split by a blank line, hold 2131231201 to 2131231204 in one run
     * between the two blank-final groups.
     */
    public static final int ic_cart_payment_pre_payment = 2131231201;
    public static final int ic_cart_payment_type_bank = 2131231202;

    public static final int ic_cart_payment_type_card = 2131231203;
    public static final int ic_cart_payment_type_money = 2131231204;
    /**
     * Six more blank finals follow, set to 2131231205 through 2131231210 in the order declared.
     */
    public static final int ic_cart_present;
    public static final int ic_cart_present_close;
    public static final int ic_cart_question;
    public static final int ic_cart_technoservice;
    public static final int ic_cart_technoservice_plus;
    public static final int ic_cart_trash;

    /**
     * Holds 2131231212; 2131231211, just past the last blank final above, is held by no field
     * here.
     */
    public static final int ic_check = 2131231212;
    public static final int ic_check_circle = 2131231213;
    public static final int ic_check_fill = 2131231216;
    /**
     * Blank final set to 2131231218 in the static block, between 2131231216 above and 2131231219
     * below; 2131231217 is held by no field here.
     */
    public static final int ic_check_green;
    public static final int ic_check_linear = 2131231219;
    public static final int ic_check_linear_24 = 2131231220;
    public static final int ic_checkbox_cross_red = 2131231223;

    public static final int ic_checkbox_green = 2131231224;

    public static final int ic_checkbox_grey = 2131231225;
    public static final int ic_checkbox_off = 2131231226;
    public static final int ic_checkbox_on = 2131231227;
    /**
     * Holds 2131231229, so 2131231228 between the on field and this one is unused.
     */
    public static final int ic_checkbox_selector = 2131231229;
    public static final int ic_checkbox_tick = 2131231230;
    /**
     * The 12 chevron fields run from 2131231233 to 2131231244 with no gap, grouped by direction,
     * each with circle, fill and linear forms in that order.
     */
    public static final int ic_chevron_down_circle24 = 2131231233;
    public static final int ic_chevron_down_fill24 = 2131231234;
    public static final int ic_chevron_down_linear24 = 2131231235;
    public static final int ic_chevron_left_circle24 = 2131231236;
    public static final int ic_chevron_left_fill24 = 2131231237;

    public static final int ic_chevron_left_linear24 = 2131231238;
    public static final int ic_chevron_right_circle24 = 2131231239;
    public static final int ic_chevron_right_fill24 = 2131231240;
    public static final int ic_chevron_right_linear24 = 2131231241;
    public static final int ic_chevron_up_circle24 = 2131231242;
    public static final int ic_chevron_up_fill24 = 2131231243;
    public static final int ic_chevron_up_linear24 = 2131231244;
    public static final int ic_choose_file = 2131231245;
    public static final int ic_choose_media = 2131231246;
    public static final int ic_clear_black_24 = 2131231247;
    public static final int ic_clock = 2131231248;
    public static final int ic_clock_black_24dp = 2131231249;
    public static final int ic_close = 2131231250;

    /**
     * Blank final given 2131231251 in the static block; with the next blank field at 2131231252 it
     * sits right after ic_close at 2131231250.
     */
    public static final int ic_close_bottom_sheet;

    public static final int ic_close_gray;
    /**
     * Holds 2131231255, leaving 2131231253 and 2131231254 unused after the blank final above.
     */
    public static final int ic_close_super = 2131231255;
    public static final int ic_coin_fill24 = 2131231256;
    public static final int ic_coin_linear24 = 2131231257;
    public static final int ic_column_block = 2131231258;
    public static final int ic_convert = 2131231259;
    public static final int ic_copy = 2131231260;
    public static final int ic_coupon_color24 = 2131231261;
    public static final int ic_coupon_fill24 = 2131231262;
    public static final int ic_coupon_linear24 = 2131231263;
    public static final int ic_delivery_checked24 = 2131231269;
    public static final int ic_delivery_unchecked24 = 2131231271;
    public static final int ic_delivery_v2 = 2131231272;

    /**
     * Blank final set to 2131231273, one above the preceding 2131231272 and three below the
     * 2131231276 that follows.
     */
    public static final int ic_dhl;

    public static final int ic_document_linear24 = 2131231276;
    public static final int ic_edit = 2131231277;

    /**
     * Holds 2131231281; the four numbers above 2131231277 on ic_edit are unused, and the next
     * value skips to 2131231283.
     */
    public static final int ic_empty_cart_32 = 2131231281;
    public static final int ic_empty_notifications = 2131231283;
    public static final int ic_error = 2131231284;
    public static final int ic_essentional_plus_linear_20 = 2131231285;
    public static final int ic_essetional_attention24 = 2131231286;
    public static final int ic_essetional_cross24 = 2131231287;
    public static final int ic_exchange = 2131231288;

    public static final int ic_eye = 2131231290;
    public static final int ic_filter_color24 = 2131231291;
    public static final int ic_filter_linear24 = 2131231292;
    public static final int ic_gift = 2131231294;
    public static final int ic_gift_24 = 2131231295;

    public static final int ic_google_pay = 2131231299;
    public static final int ic_heart_color24 = 2131231305;
    public static final int ic_heart_fill24 = 2131231306;
    public static final int ic_heart_fill_v2 = 2131231307;
    public static final int ic_heart_linear24 = 2131231308;
    public static final int ic_heart_linear_v2 = 2131231309;
    public static final int ic_indrive = 2131231310;
    public static final int ic_info = 2131231311;

    public static final int ic_kaspi = 2131231316;
    public static final int ic_kaspi_gold24 = 2131231317;
    public static final int ic_keyboard_black_24dp = 2131231318;

    public static final int ic_location_check = 2131231326;
    /**
     * The three ic_m3_chip_ fields take 2131231330 to 2131231332, and ic_map after the blank line
     * continues with 2131231333.
     */
    public static final int ic_m3_chip_check = 2131231330;
    public static final int ic_m3_chip_checked_circle = 2131231331;
    public static final int ic_m3_chip_close = 2131231332;

    public static final int ic_map = 2131231333;

    public static final int ic_money_discount24 = 2131231338;

    public static final int ic_mtrl_checked_circle = 2131231340;
    public static final int ic_mtrl_chip_checked_black = 2131231341;

    public static final int ic_mtrl_chip_checked_circle = 2131231342;
    public static final int ic_mtrl_chip_close_circle = 2131231343;

    /**
     * The notification icons step irregularly, 2131231352, 2131231355, 2131231356, 2131231357,
     * 2131231360, 2131231363, so no rule links one of these ids to another.
     */
    public static final int ic_notification = 2131231352;
    public static final int ic_notification_dark = 2131231355;
    public static final int ic_notification_empty_dark = 2131231356;

    public static final int ic_notification_empty_white = 2131231357;

    public static final int ic_notification_logo = 2131231360;
    public static final int ic_notification_white = 2131231363;
    /**
     * Seven fields here hold consecutive values 2131231372 through 2131231378.
     */
    public static final int ic_other_sign_in = 2131231372;
    public static final int ic_passkey = 2131231373;
    public static final int ic_password = 2131231374;
    public static final int ic_password_toggle_off = 2131231375;
    public static final int ic_password_toggle_on = 2131231376;
    public static final int ic_pdf_fill24 = 2131231377;
    public static final int ic_pdf_linear24 = 2131231378;
    /**
     * Blank final set to 2131231382; the numbers from 2131231379 to 2131231381 belong to no field.
     */
    public static final int ic_plane;
    public static final int ic_product_image = 2131231383;
    public static final int ic_product_service_image = 2131231384;
    /**
     * Six fields take 2131231392 to 2131231397 in one run.
     */
    public static final int ic_question_circle24 = 2131231392;
    public static final int ic_question_fill24 = 2131231393;
    public static final int ic_question_linear24 = 2131231394;
    public static final int ic_radio_off = 2131231395;
    public static final int ic_radio_on = 2131231396;
    public static final int ic_radio_selector = 2131231397;
    public static final int ic_refresh_circle24 = 2131231404;
    public static final int ic_refresh_fill24 = 2131231405;

    public static final int ic_refresh_linear24 = 2131231406;

    public static final int ic_rocket_express = 2131231408;
    public static final int ic_row_column_block = 2131231409;

    public static final int ic_sale_linear24 = 2131231410;

    public static final int ic_scale = 2131231412;
    public static final int ic_scale_fill = 2131231413;
    public static final int ic_search = 2131231415;
    public static final int ic_search2 = 2131231416;
    public static final int ic_search_black_24 = 2131231417;

    public static final int ic_search_not_found = 2131231420;

    public static final int ic_security_kaspi_qr24 = 2131231421;
    public static final int ic_share = 2131231422;
    public static final int ic_share_linear = 2131231423;
    public static final int ic_socials_call = 2131231425;
    public static final int ic_socials_fb = 2131231426;
    public static final int ic_socials_insta = 2131231427;
    public static final int ic_socials_mail = 2131231428;
    public static final int ic_socials_telegram = 2131231429;

    public static final int ic_socials_whatsapp = 2131231430;
    public static final int ic_sort_new = 2131231431;
    public static final int ic_star = 2131231432;
    public static final int ic_star_fill = 2131231434;
    public static final int ic_star_full_empty_32 = 2131231436;
    public static final int ic_star_linear = 2131231437;

    public static final int ic_star_semi_fill = 2131231438;
    /**
     * The fields from here through the bonus_sale_ru one hold 2131231441 to 2131231451 without a
     * gap, eleven values, and 2131231452 is then skipped.
     */
    public static final int ic_story_airba = 2131231441;
    public static final int ic_story_fresh = 2131231442;
    public static final int ic_story_pay = 2131231443;
    public static final int ic_story_lanvotia = 2131231444;
    public static final int ic_success = 2131231445;
    public static final int ic_super_app_airba_logo = 2131231446;
    public static final int ic_super_app_airba_logo_blue = 2131231447;
    public static final int ic_super_app_arrow_left_eco_dark = 2131231448;
    public static final int ic_super_app_backgorund_new = 2131231449;
    public static final int ic_super_app_bonus_sale_kk = 2131231450;
    public static final int ic_super_app_bonus_sale_ru = 2131231451;
    public static final int ic_super_app_eco_system = 2131231453;
    public static final int ic_super_app_eco_system_main = 2131231454;
    public static final int ic_super_app_feedback = 2131231456;
    public static final int ic_super_app_fresh_logo = 2131231457;
    public static final int ic_super_app_fresh_logo_green = 2131231458;
    public static final int ic_super_app_new_story = 2131231461;
    public static final int ic_super_app_pay_logo = 2131231463;
    public static final int ic_super_app_stories = 2131231467;
    public static final int ic_super_app_lanvotia_airba = 2131231468;
    public static final int ic_super_app_lanvotia_dark = 2131231469;
    public static final int ic_super_app_lanvotia_white = 2131231470;
    public static final int ic_super_app_theme_light = 2131231471;
    public static final int ic_support = 2131231473;
    public static final int ic_take_photo = 2131231474;
    public static final int ic_lanvotia = 2131231479;
    public static final int ic_lanvotia_gray = 2131231480;
    public static final int ic_lanvotia_small = 2131231481;
    public static final int ic_lanvotia_white = 2131231482;
    /**
     * Five fields run 2131231486 to 2131231490 with no gap.
     */
    public static final int ic_telephone = 2131231486;
    public static final int ic_tiktok = 2131231487;
    public static final int ic_tokens_color24 = 2131231488;
    public static final int ic_tokens_fill24 = 2131231489;
    public static final int ic_tokens_linear24 = 2131231490;
    public static final int ic_trash = 2131231492;
    public static final int ic_user_fill24 = 2131231494;
    public static final int ic_user_linear24 = 2131231495;
    public static final int ic_usertag_color24 = 2131231497;
    public static final int ic_usertag_fill24 = 2131231498;
    public static final int ic_usertag_linear24 = 2131231499;
    public static final int ic_warning_super_app = 2131231505;
    public static final int ic_yandex_go = 2131231507;

    public static final int ic_zendesk = 2131231510;
    public static final int ic_zendesk_white = 2131231511;
    public static final int image_error = 2131231514;

    public static final int image_rounded_borders = 2131231515;
    public static final int image_sample = 2131231516;
    /**
     * Last blank final in declaration order, set to 2131231517, one above 2131231516 before it and
     * six below 2131231523 after it.
     */
    public static final int img_cart_promotion;
    /**
     * The m3_ fields here run 2131231523 to 2131231533 with no gap, eleven values, even across the
     * blank line.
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
     * Ten material_ fields from here hold 2131231541 through 2131231550 in one run.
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
     * The mtrl_ fields run without a gap from 2131231571 to 2131231607, 37 fields, and the field
     * after them continues with 2131231608, giving 38 consecutive values.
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
    /**
     * The switch thumb fields take successive values in the order written, so 2131231596 and
     * 2131231597 sit next to each other whatever state words the names hold.
     */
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
     * From here through the outline fields the values run 2131231611 to 2131231627, 17 consecutive
     * numbers across several blank lines.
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
    public static final int notification_roudned_background = 2131231620;
    public static final int notification_template_icon_bg = 2131231621;
    public static final int notification_template_icon_low_bg = 2131231622;
    public static final int notification_tile_bg = 2131231623;

    public static final int notify_panel_notification_icon_bg = 2131231624;

    public static final int onboarding_notification_bg = 2131231625;

    public static final int outline_background = 2131231626;
    public static final int outline_selector_ripple = 2131231627;

    public static final int pds_expandable_layout_background = 2131231635;
    public static final int placeholder_product = 2131231636;

    /**
     * Seven fields from here hold 2131231641 through 2131231647 in an unbroken run.
     */
    public static final int roudned_background_12 = 2131231641;
    public static final int roudned_background_8 = 2131231642;
    public static final int rounded_background = 2131231643;
    public static final int rounded_button_background = 2131231644;

    public static final int rounded_dialog = 2131231645;
    public static final int rounded_transparent_background = 2131231646;
    public static final int rsb_default_thumb = 2131231647;

    public static final int splash_logo = 2131231650;

    public static final int story_description_background = 2131231651;

    /**
     * The placeholder fields hold 2131231656, 2131231657, 2131231659, 2131231660 and 2131231662;
     * 2131231658 and 2131231661 are unused.
     */
    public static final int super_app_airba_new_year_placeholder = 2131231656;
    public static final int super_app_airba_round_new_year_placeholder = 2131231657;

    public static final int super_app_fresh_new_year_placeholder = 2131231659;
    public static final int super_app_fresh_round_new_year_placeholder = 2131231660;

    public static final int super_app_lanvotia_new_year_place_holder = 2131231662;
    public static final int techno_gift_card = 2131231665;
    public static final int test_level_drawable = 2131231667;
    public static final int tooltip_frame_dark = 2131231668;
    public static final int tooltip_frame_light = 2131231669;

    public static final int volume = 2131231675;
    public static final int volume_mute_fill = 2131231676;
    public static final int volume_up_fill = 2131231677;
    /**
     * Holds 2131231686, the largest value in the class, nine above the 2131231677 before it.
     */
    public static final int zma_default_notification_icon = 2131231686;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // Reading any field assigned in this block runs the class's static initialization on first
        // use, whereas reading a constant field does not, since its number is already inlined. The
        // assignments follow declaration order, from 2131231158 here to 2131231517 last; Java
        // would accept any order because none of them reads another.
        ic_back = 2131231158;
        // These two take adjacent numbers 2131231185 and 2131231186; after the remove field's
        // 2131231187, 2131231188 is skipped before the next card field gets 2131231189.
        ic_card_add = 2131231185;
        ic_card_add_deactive = 2131231186;
        ic_card_remove = 2131231187;
        ic_card_tecnoservice_plus = 2131231189;
        // The cart values rise with each line to 2131231200, with 2131231195 left out between the
        // gray delivery field and the gray info field.
        ic_cart_attention = 2131231191;
        ic_cart_delivery = 2131231192;
        ic_cart_delivery_black = 2131231193;
        ic_cart_delivery_gray = 2131231194;
        ic_cart_info_gray = 2131231196;
        ic_cart_installment = 2131231197;
        ic_cart_location = 2131231198;
        ic_cart_location_black = 2131231199;
        ic_cart_location_gray = 2131231200;
        // These six fields take 2131231205 to 2131231210 without a gap, resuming right after the
        // constant payment fields ending at 2131231204.
        ic_cart_present = 2131231205;
        ic_cart_present_close = 2131231206;
        ic_cart_question = 2131231207;
        ic_cart_technoservice = 2131231208;
        ic_cart_technoservice_plus = 2131231209;
        ic_cart_trash = 2131231210;
        // Sets 2131231218, the only blank final among the check fields.
        ic_check_green = 2131231218;
        // These two get adjacent values 2131231251 and 2131231252, matching their adjacent
        // declarations.
        ic_close_bottom_sheet = 2131231251;
        ic_close_gray = 2131231252;
        ic_dhl = 2131231273;
        // Sets 2131231382, filling the place between 2131231378 and 2131231383 in the declared
        // order.
        ic_plane = 2131231382;
        // Last assignment in the block, at 2131231517; after it every blank final above has its
        // one required value.
        img_cart_promotion = 2131231517;
    }
}
