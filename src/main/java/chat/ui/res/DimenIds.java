/*
 * Names dimension identifiers as public int constants that callers read directly; the class has no
 * methods. The 95 fields fill every value from 2131166138 to 2131166232 exactly once, so the range
 * has no free slot and any new field must take a number outside it. Because these are compile-time
 * constants, the classes that use them hold their own copies of the numbers and see an edited
 * value only after they are recompiled.
 */
package chat.ui.res;

public final class DimenIds {
  /**
   * Ordering follows neither name nor value. The first two fields hold 2131166181 and 2131166180,
   * the reverse of their listed order, so finding a number means scanning the whole class.
   */
  public static final int zuia_header_logo_margin = 2131166181;
  public static final int zuia_header_logo_content_insert = 2131166180;
  /**
   * The four zuia_spacing values follow the alphabetical order of their suffixes: medium
   * 2131166212, small 2131166213, xlarge 2131166214, xsmall 2131166215.
   */
  public static final int zuia_spacing_medium = 2131166212;
  public static final int zuia_spacing_small = 2131166213;
  public static final int zuia_spacing_xsmall = 2131166215;
  public static final int zuia_spacing_xlarge = 2131166214;
  public static final int zuia_avatar_image_size = 2131166143;
  public static final int zuia_horizontal_message_padding = 2131166183;
  public static final int zuia_vertical_spacing_small = 2131166230;
  public static final int zuia_divider_size = 2131166172;
  public static final int zuia_postback_error_banner_width = 2131166204;
  /**
   * The 14 zuia_carousel fields are spread over several groups, yet together they take every value
   * from 2131166147 to 2131166160. zuia_carousel_avatar_padding is the lowest and
   * zuia_carousel_text_size the highest.
   */
  public static final int zuia_carousel_height = 2131166152;
  public static final int zuia_carousel_image_height = 2131166153;
  public static final int zuia_carousel_button_corner_size = 2131166149;
  public static final int zuia_carousel_button_margin = 2131166150;
  public static final int zuia_carousel_end_padding = 2131166151;
  public static final int zuia_carousel_next_prev_stroke_width = 2131166158;
  public static final int zuia_vertical_spacing_medium = 2131166229;
  public static final int zuia_default_expanded_touch_area = 2131166171;

  public static final int zuia_vertical_spacing_large = 2131166228;
  public static final int zuia_vertical_message_padding = 2131166226;
  public static final int zuia_horizontal_spacing_medium = 2131166185;
  public static final int zuia_control_min_size = 2131166162;
  public static final int zuia_inner_stroke_width = 2131166193;
  public static final int zuia_message_cell_radius = 2131166195;
  public static final int zuia_conversation_cell_avatar_image_size = 2131166163;
  public static final int zuia_carousel_text_size = 2131166160;
  public static final int zuia_article_attachment_border_alpha = 2131166138;
  public static final int zuia_message_composer_stroke_width = 2131166198;
  /**
   * The five zuia_quick_reply_options fields, spread over three groups, cover 2131166205 to
   * 2131166209 without gaps. zuia_quick_reply_spacing continues the run at 2131166210.
   */
  public static final int zuia_quick_reply_options_width = 2131166209;
  public static final int zuia_postback_error_banner_radius = 2131166203;
  public static final int zuia_border_width = 2131166144;
  public static final int zuia_carousel_next_prev_size = 2131166157;
  public static final int zuia_form_border_alpha = 2131166173;
  public static final int zuia_postback_error_banner_padding = 2131166202;
  public static final int zuia_horizontal_spacing_xxlarge = 2131166189;
  public static final int zuia_form_field_counter_label_vertical_padding = 2131166174;
  public static final int zuia_horizontal_spacing_large = 2131166184;
  public static final int zuia_attach_dialog_text_size = 2131166139;
  public static final int zuia_attachment_button_size = 2131166140;
  public static final int zuia_carousel_item_width = 2131166154;
  public static final int zuia_carousel_next_prev_elevation = 2131166155;

  /**
   * This field stands alone between blank lines. Its value, 2131166146, sits next to that of
   * zuia_button_banner_margin_top, 2131166145, which is listed much further down.
   */
  public static final int zuia_button_banner_text_size = 2131166146;

  public static final int zuia_horizontal_typing_indicator_padding = 2131166191;
  public static final int zuia_carousel_border_alpha = 2131166148;
  public static final int zuia_vertical_spacing_xsmall = 2131166232;
  public static final int zuia_carousel_avatar_padding = 2131166147;
  public static final int zuia_connection_banner_radius = 2131166161;
  public static final int zuia_carousel_start_padding = 2131166159;
  public static final int zuia_attachment_item_margin = 2131166142;
  public static final int zuia_horizontal_spacing_xsmall = 2131166188;
  public static final int zuia_form_horizontal_padding = 2131166175;
  public static final int zuia_message_cell_error_text_size = 2131166194;
  public static final int zuia_message_composer_view_size = 2131166199;
  public static final int zuia_carousel_next_prev_icon_size = 2131166156;
  public static final int zuia_message_cell_radius_small = 2131166196;
  public static final int zuia_ic_back_arrow_focus_highlight_width = 2131166192;
  public static final int zuia_quick_reply_options_radius = 2131166207;
  public static final int zuia_quick_reply_options_min_tapping_height = 2131166206;
  public static final int zuia_conversation_cell_subtitle_text_size = 2131166166;
  public static final int zuia_conversation_cell_title_text_size = 2131166167;

  public static final int zuia_quick_reply_spacing = 2131166210;
  public static final int zuia_retry_error_view_icon_padding_size = 2131166211;
  public static final int zuia_typing_indicator_dots_container_size = 2131166217;
  public static final int zuia_header_description_text_size = 2131166179;
  /**
   * The three zuia_unread_message_divider fields and the five zuia_unread_messages fields together
   * take 2131166218 to 2131166225, with the divider fields taking the lowest three values.
   */
  public static final int zuia_unread_message_divider_text_margin = 2131166218;
  public static final int zuia_quick_reply_options_min_height = 2131166205;
  public static final int zuia_unread_message_divider_text_max_width = 2131166219;
  public static final int zuia_message_receipt_label_text_size = 2131166200;
  public static final int zuia_form_vertical_padding = 2131166177;
  public static final int zuia_form_response_border_alpha = 2131166176;
  public static final int zuia_button_banner_margin_top = 2131166145;
  public static final int zuia_header_title_text_size = 2131166182;
  public static final int zuia_conversation_cell_line_spacing_extra = 2131166164;
  public static final int zuia_text_line_spacing = 2131166216;
  public static final int zuia_header_arrow_back_margin = 2131166178;
  public static final int zuia_conversations_list_cell_text_size = 2131166168;
  public static final int zuia_unread_messages_end_padding = 2131166223;
  public static final int zuia_unread_messages_accessibility_padding = 2131166221;
  public static final int zuia_quick_reply_options_text_size = 2131166208;
  public static final int zuia_outer_stroke_width = 2131166201;
  public static final int zuia_create_conversation_button_text_size = 2131166170;
  public static final int zuia_unread_messages_radius = 2131166224;
  public static final int zuia_unread_message_divider_text_padding = 2131166220;
  public static final int zuia_unread_messages_accessibility_view_size = 2131166222;
  public static final int zuia_create_conversation_button_size = 2131166169;
  public static final int zuia_horizontal_spacing_xlarge = 2131166187;
  public static final int zuia_unread_messages_start_padding = 2131166225;
  public static final int zuia_vertical_quick_reply_margin = 2131166227;

  /**
   * This field, at 2131166190, ends the unbroken run of zuia_horizontal_spacing values that starts
   * at zuia_horizontal_spacing_large, 2131166184.
   */
  public static final int zuia_horizontal_spacing_xxsmall = 2131166190;

  public static final int zuia_attachment_button_stroke_width = 2131166141;
  public static final int zuia_horizontal_spacing_small = 2131166186;
  /**
   * This value lies between the small and xsmall vertical spacing values, 2131166230 and
   * 2131166232. The xsmall value is the highest in the class.
   */
  public static final int zuia_vertical_spacing_xlarge = 2131166231;

  /**
   * The last two fields are grouped apart, but their values fall inside runs of their neighbours.
   * 2131166197 lies between 2131166196 and 2131166198, and 2131166165 lies between 2131166164 and
   * 2131166166.
   */
  public static final int zuia_message_composer_radius = 2131166197;
  public static final int zuia_conversation_cell_radius = 2131166165;
}
