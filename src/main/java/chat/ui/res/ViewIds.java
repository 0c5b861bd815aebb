/*
 * Holds int constants for views, each copied from the R.id field with the identical name as the
 * class initializes. The class has no methods and shares no state beyond these public static final
 * fields. Entries are roughly grouped by screen area: avatars, carousels, banners, forms,
 * conversation extensions, composer, unread and load-more markers, bottom sheet, article viewer,
 * ai disclaimer, conversation header and cell, and quick replies. A few entries sit outside their
 * group, such as zuia_send_button at the very end. Every field needs a matching R.id entry or the
 * class will not compile.
 */
package chat.ui.res;

public final class ViewIds {

    /**
     * zuia_avatar_image_view here and zuia_conversation_avatar_image_view further down are
     * separate entries that read separate R.id fields.
     */
    public static final int zuia_avatar_container = R.id.zuia_avatar_container;
    public static final int zuia_avatar_image_view = R.id.zuia_avatar_image_view;
    public static final int zuia_header_view = R.id.zuia_header_view;
    public static final int zuia_close_button_icon_view = R.id.zuia_close_button_icon_view;
    /**
     * The attachment carousel ids form one set, and the zuia_carousel_ ids further down form a
     * parallel one. Both have a list, a list item container, a list item image, and prev and next
     * buttons each with an icon view. The two sets read separate R.id fields, so code for one
     * carousel cannot borrow the other's ids.
     */
    public static final int zuia_attachment_carousel_list = R.id.zuia_attachment_carousel_list;
    public static final int zuia_attachment_carousel_list_item_container = R.id.zuia_attachment_carousel_list_item_container;
    public static final int zuia_attachment_carousel_list_item_type = R.id.zuia_attachment_carousel_list_item_type;
    public static final int zuia_attachment_carousel_list_item_image = R.id.zuia_attachment_carousel_list_item_image;
    public static final int zuia_attachment_carousel_list_item_size = R.id.zuia_attachment_carousel_list_item_size;
    public static final int zuia_attachment_carousel_list_item_separator = R.id.zuia_attachment_carousel_list_item_separator;
    /**
     * Only the attachment set has type, size, separator and article detail container entries. The
     * other set has avatar, title, description and article button entries instead.
     */
    public static final int zuia_attachment_carousel_list_item_article_detail_container = R.id.zuia_attachment_carousel_list_item_article_detail_container;
    public static final int zuia_attachment_carousel_prev_button = R.id.zuia_attachment_carousel_prev_button;
    public static final int zuia_attachment_carousel_prev_button_icon_view = R.id.zuia_attachment_carousel_prev_button_icon_view;
    public static final int zuia_attachment_carousel_next_button = R.id.zuia_attachment_carousel_next_button;
    public static final int zuia_attachment_carousel_next_button_icon_view = R.id.zuia_attachment_carousel_next_button_icon_view;
    public static final int zuia_attachment_carousel_title = R.id.zuia_attachment_carousel_title;
    /**
     * zuia_button is generic by name and is distinct from zuia_retry_button, zuia_submit_button
     * and zuia_send_button, each of which reads its own R.id field.
     */
    public static final int zuia_button = R.id.zuia_button;
    public static final int zuia_banner_background = R.id.zuia_banner_background;
    public static final int zuia_banner_layer = R.id.zuia_banner_layer;
    public static final int zuia_banner_label = R.id.zuia_banner_label;
    public static final int zuia_text_cell_view = R.id.zuia_text_cell_view;
    /**
     * zuia_progress_indicator, zuia_error_indicator and zuia_retry_button form one family.
     * zuia_error_text, zuia_error_view, zuia_error_retry_button and zuia_error_retry_message_text
     * form another. Mixing the two families reads ids from different R.id entries.
     */
    public static final int zuia_progress_indicator = R.id.zuia_progress_indicator;
    public static final int zuia_error_indicator = R.id.zuia_error_indicator;
    public static final int zuia_retry_button = R.id.zuia_retry_button;
    /**
     * The form entries cover the layout, fields container, per-field layout, counter label, label,
     * input and option, then zuia_dismiss and zuia_submit_button. zuia_form_response_title and
     * zuia_form_response_subtitle sit lower, after the conversation extension block.
     */
    public static final int zuia_form_layout = R.id.zuia_form_layout;
    public static final int zuia_form_fields_container = R.id.zuia_form_fields_container;
    public static final int zuia_field_layout = R.id.zuia_field_layout;
    public static final int zuia_form_field_counter_label = R.id.zuia_form_field_counter_label;
    public static final int zuia_field_label = R.id.zuia_field_label;
    public static final int zuia_field_input = R.id.zuia_field_input;
    public static final int zuia_field_option = R.id.zuia_field_option;
    public static final int zuia_dismiss = R.id.zuia_dismiss;
    public static final int zuia_submit_button = R.id.zuia_submit_button;
    /**
     * The conversation extension set has both zuia_conversation_extension_header and
     * zuia_conversation_extension_header_view. These are two different R.id fields whose names
     * differ only by the _view suffix, so a rename or lookup must keep the suffix.
     */
    public static final int zuia_conversation_extension_back_button = R.id.zuia_conversation_extension_back_button;
    public static final int zuia_conversation_extension_title = R.id.zuia_conversation_extension_title;
    public static final int zuia_conversation_extension_header = R.id.zuia_conversation_extension_header;
    public static final int zuia_conversation_extension_web_view_container = R.id.zuia_conversation_extension_web_view_container;
    public static final int zuia_conversation_extension_loading_indicator_view = R.id.zuia_conversation_extension_loading_indicator_view;
    public static final int zuia_conversation_extension_header_view = R.id.zuia_conversation_extension_header_view;
    public static final int zuia_conversation_extension_retry_error_view = R.id.zuia_conversation_extension_retry_error_view;
    public static final int zuia_conversation_extension_close_button = R.id.zuia_conversation_extension_close_button;
    public static final int zuia_form_response_title = R.id.zuia_form_response_title;
    public static final int zuia_form_response_subtitle = R.id.zuia_form_response_subtitle;
    /**
     * zuia_dismiss_accessibility is its own entry apart from zuia_dismiss. The same pattern
     * appears for the unread messages view and label, each of which has an _accessibility twin.
     */
    public static final int zuia_dismiss_accessibility = R.id.zuia_dismiss_accessibility;
    /**
     * menu_item_camera and menu_item_gallery have no zuia_ prefix, and the next four divider ids
     * use zui_ instead of zuia_, so a search on the zuia_ prefix alone skips all six.
     */
    public static final int menu_item_camera = R.id.menu_item_camera;
    public static final int menu_item_gallery = R.id.menu_item_gallery;
    public static final int zui_message_divider = R.id.zui_message_divider;
    public static final int zui_divider_view_start = R.id.zui_divider_view_start;
    public static final int zui_message_divider_text = R.id.zui_message_divider_text;
    public static final int zui_divider_view_end = R.id.zui_divider_view_end;
    public static final int zuia_file_icon = R.id.zuia_file_icon;
    public static final int zuia_file_name = R.id.zuia_file_name;
    public static final int zuia_file_size = R.id.zuia_file_size;
    public static final int zuia_error_retry_button = R.id.zuia_error_retry_button;
    public static final int zuia_error_retry_message_text = R.id.zuia_error_retry_message_text;
    public static final int zuia_carousel_list = R.id.zuia_carousel_list;
    public static final int zuia_carousel_list_item_container = R.id.zuia_carousel_list_item_container;
    public static final int zuia_carousel_list_item_avatar = R.id.zuia_carousel_list_item_avatar;
    public static final int zuia_carousel_list_item_title = R.id.zuia_carousel_list_item_title;
    public static final int zuia_carousel_list_item_description = R.id.zuia_carousel_list_item_description;
    public static final int zuia_carousel_list_item_image = R.id.zuia_carousel_list_item_image;
    public static final int zuia_carousel_list_item_article_button_container = R.id.zuia_carousel_list_item_article_button_container;
    public static final int zuia_carousel_list_item_article_button = R.id.zuia_carousel_list_item_article_button;
    public static final int zuia_carousel_prev_button = R.id.zuia_carousel_prev_button;
    public static final int zuia_carousel_prev_button_icon_view = R.id.zuia_carousel_prev_button_icon_view;
    public static final int zuia_carousel_next_button = R.id.zuia_carousel_next_button;
    public static final int zuia_carousel_next_button_icon_view = R.id.zuia_carousel_next_button_icon_view;
    public static final int zuia_cell_menu_copy = R.id.zuia_cell_menu_copy;
    public static final int zuia_cell_menu_remove = R.id.zuia_cell_menu_remove;
    /**
     * The composer ids here (text field, arrow down, attach button and the composer view itself)
     * are joined by zuia_composer_container further down and by zuia_send_button at the very end
     * of the class.
     */
    public static final int zuia_text_field = R.id.zuia_text_field;
    public static final int zuia_arrow_down = R.id.zuia_arrow_down;
    public static final int zuia_attach_button = R.id.zuia_attach_button;
    public static final int zuia_message_composer_view = R.id.zuia_message_composer_view;
    /**
     * zuia_unread_messages_view and zuia_new_messages_second_background use different name stems
     * even though they are listed together, so search for both unread and new when tracing this
     * block.
     */
    public static final int zuia_unread_messages_view = R.id.zuia_unread_messages_view;
    public static final int zuia_new_messages_second_background = R.id.zuia_new_messages_second_background;
    public static final int zuia_unread_messages_label = R.id.zuia_unread_messages_label;
    public static final int zuia_unread_messages_accessibility = R.id.zuia_unread_messages_accessibility;
    public static final int zuia_unread_messages_label_accessibility = R.id.zuia_unread_messages_label_accessibility;
    public static final int zuia_message_receipt_container = R.id.zuia_message_receipt_container;
    public static final int zuia_image_view = R.id.zuia_image_view;
    public static final int zuia_image_view_overlay = R.id.zuia_image_view_overlay;
    /**
     * The load-more ids pair a retry container, button and label with a progress indicator of
     * their own, separate from zuia_progress_indicator above.
     */
    public static final int zuia_message_load_retry_container_view = R.id.zuia_message_load_retry_container_view;
    public static final int zuia_message_load_retry_button = R.id.zuia_message_load_retry_button;
    public static final int zuia_message_load_retry_label = R.id.zuia_message_load_retry_label;
    public static final int zuia_message_load_more_progress_indicator = R.id.zuia_message_load_more_progress_indicator;
    public static final int zuia_icon_image = R.id.zuia_icon_image;
    public static final int zuia_label_text = R.id.zuia_label_text;
    public static final int zuia_bottom_sheet_container = R.id.zuia_bottom_sheet_container;
    public static final int zuia_bottom_sheet_message_text = R.id.zuia_bottom_sheet_message_text;
    public static final int zuia_bottom_sheet_actions_text = R.id.zuia_bottom_sheet_actions_text;
    /**
     * The article viewer ids include both zuia_article_header and zuia_article_viewer_header. They
     * also include zuia_article_attachment_carousel, which is its own entry and not one of the
     * zuia_attachment_carousel_ ids at the top.
     */
    public static final int zuia_article_share_button = R.id.zuia_article_share_button;
    public static final int zuia_article_back_button = R.id.zuia_article_back_button;
    public static final int zuia_article_close_button = R.id.zuia_article_close_button;
    public static final int zuia_article_header = R.id.zuia_article_header;
    public static final int zuia_article_scrollview = R.id.zuia_article_scrollview;
    public static final int zuia_article_content_constraint_layout = R.id.zuia_article_content_constraint_layout;
    public static final int zuia_article_bottom_spacer = R.id.zuia_article_bottom_spacer;
    public static final int zuia_article_webview_container = R.id.zuia_article_webview_container;
    public static final int zuia_article_loading_indicator_view = R.id.zuia_article_loading_indicator_view;
    public static final int zuia_article_retry_error_view = R.id.zuia_article_retry_error_view;
    public static final int zuia_article_attachment_carousel = R.id.zuia_article_attachment_carousel;
    public static final int zuia_article_title = R.id.zuia_article_title;
    public static final int zuia_article_viewer_content = R.id.zuia_article_viewer_content;
    public static final int zuia_article_viewer_feedback_banner = R.id.zuia_article_viewer_feedback_banner;
    public static final int zuia_article_viewer_header = R.id.zuia_article_viewer_header;
    /**
     * The feedback banner ids continue further down at zuia_feedback_banner_bottom_guideline and
     * zuia_feedback_banner_guideline.
     */
    public static final int zuia_feedback_banner_container = R.id.zuia_feedback_banner_container;
    public static final int zuia_feedback_banner_label = R.id.zuia_feedback_banner_label;
    public static final int zuia_feedback_banner_options = R.id.zuia_feedback_banner_options;
    public static final int zuia_action_buttons_container = R.id.zuia_action_buttons_container;
    /**
     * The ai ids cover a border view and a disclaimer view with its text and image. The alphas
     * named for the disclaimer icon and text live in IntegerIds rather than here.
     */
    public static final int zuia_ai_border_view = R.id.zuia_ai_border_view;
    public static final int zuia_ai_disclaimer_view = R.id.zuia_ai_disclaimer_view;
    public static final int zuia_ai_disclaimer_text = R.id.zuia_ai_disclaimer_text;
    public static final int zuia_ai_sparkle_image = R.id.zuia_ai_sparkle_image;
    /**
     * zuia_conversation_header here and zuia_conversation_extension_header above are separate
     * entries. The header's toolbar, the back and share icon views, and the connection banner
     * follow it.
     */
    public static final int zuia_conversation_header = R.id.zuia_conversation_header;
    public static final int zuia_conversation_header_toolbar = R.id.zuia_conversation_header_toolbar;
    public static final int zuia_back_button_icon_view = R.id.zuia_back_button_icon_view;
    public static final int zuia_share_button_icon_view = R.id.zuia_share_button_icon_view;
    public static final int zuia_connection_banner = R.id.zuia_connection_banner;
    /**
     * The conversation list cell entries are avatar, participants, timestamp, latest message,
     * unread count and divider, all under the zuia_conversation_ prefix.
     */
    public static final int zuia_conversation_avatar_image_view = R.id.zuia_conversation_avatar_image_view;
    public static final int zuia_conversation_participants = R.id.zuia_conversation_participants;
    public static final int zuia_conversation_date_timestamp = R.id.zuia_conversation_date_timestamp;
    public static final int zuia_conversation_latest_message = R.id.zuia_conversation_latest_message;
    public static final int zuia_conversation_unread_count = R.id.zuia_conversation_unread_count;
    public static final int zuia_conversation_divider = R.id.zuia_conversation_divider;
    public static final int zuia_message_text = R.id.zuia_message_text;
    public static final int zuia_composer_container = R.id.zuia_composer_container;
    public static final int zuia_typing_indicator = R.id.zuia_typing_indicator;
    public static final int zuia_error_text = R.id.zuia_error_text;
    public static final int zuia_error_view = R.id.zuia_error_view;
    public static final int zuia_feedback_banner_bottom_guideline = R.id.zuia_feedback_banner_bottom_guideline;
    public static final int zuia_feedback_banner_guideline = R.id.zuia_feedback_banner_guideline;
    /**
     * zuia_min_left_margin_text_field and its _barrier twin are two distinct ids with nearly the
     * same name.
     */
    public static final int zuia_min_left_margin_text_field = R.id.zuia_min_left_margin_text_field;
    public static final int zuia_min_left_margin_text_field_barrier = R.id.zuia_min_left_margin_text_field_barrier;
    public static final int zuia_item_title = R.id.zuia_item_title;
    public static final int zuia_item_subtitle = R.id.zuia_item_subtitle;
    public static final int zuia_item_container = R.id.zuia_item_container;
    /**
     * The quick reply ids are the options view, its chip group and a container whose name differs
     * from the first only by the _container suffix. The final entry, zuia_send_button, belongs
     * with the composer ids by name.
     */
    public static final int zuia_quick_reply_options_view = R.id.zuia_quick_reply_options_view;
    public static final int zuia_quick_reply_chip_group = R.id.zuia_quick_reply_chip_group;
    public static final int zuia_quick_reply_options_view_container = R.id.zuia_quick_reply_options_view_container;
    public static final int zuia_send_button = R.id.zuia_send_button;
}
