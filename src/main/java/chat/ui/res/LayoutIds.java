/*
 * Lists int constants for layouts, each assigned from the R.layout field of the same name when the
 * class is first initialized. There are no methods, so those assignments are the class's only
 * behaviour. Blank lines split the table into groups: composer, form and quick reply pieces;
 * message cell and carousel pieces; screen-level views such as headers, banners and viewers; and
 * finally two more entries. Keeping the names on the left and right equal lets a maintainer rename
 * both sides with one search.
 */
package chat.ui.res;

public final class LayoutIds {

    /**
     * zuia_view_field, zuia_view_form and zuia_view_field_response are three distinct entries, and
     * the response layout has its own field rather than being reached through the form one.
     */
    public static final int zuia_view_field = R.layout.zuia_view_field;
    public static final int zuia_view_form = R.layout.zuia_view_form;
    public static final int zuia_view_field_response = R.layout.zuia_view_field_response;
    public static final int zuia_view_message_composer = R.layout.zuia_view_message_composer;
    public static final int zuia_view_quick_reply = R.layout.zuia_view_quick_reply;
    public static final int zuia_view_quick_reply_option = R.layout.zuia_view_quick_reply_option;
    public static final int zuia_view_text_cell = R.layout.zuia_view_text_cell;
    public static final int zuia_view_attachment_menu = R.layout.zuia_view_attachment_menu;

    public static final int zuia_view_image_cell = R.layout.zuia_view_image_cell;
    public static final int zuia_view_file_cell = R.layout.zuia_view_file_cell;
    /**
     * Carousel items use three layouts: button, article and avatar. The avatar layout sits further
     * down, at zuia_view_carousel_item_avatar, rather than in this group.
     */
    public static final int zuia_view_carousel_cell = R.layout.zuia_view_carousel_cell;
    public static final int zuia_view_carousel_item_button = R.layout.zuia_view_carousel_item_button;
    public static final int zuia_view_carousel_item_article = R.layout.zuia_view_carousel_item_article;
    public static final int zuia_view_item_group = R.layout.zuia_view_item_group;
    public static final int zuia_view_item = R.layout.zuia_view_item;
    /**
     * The two attachment article layouts differ only in word order and suffix (item_article_cell
     * against carousel_article), so check which one a caller needs.
     */
    public static final int zuia_view_attachment_item_article_cell = R.layout.zuia_view_attachment_item_article_cell;
    public static final int zuia_view_attachment_carousel_article = R.layout.zuia_view_attachment_carousel_article;

    public static final int zuia_bottom_sheet_view = R.layout.zuia_bottom_sheet_view;
    public static final int zuia_view_connection_banner = R.layout.zuia_view_connection_banner;
    public static final int zuia_view_loading_indicator = R.layout.zuia_view_loading_indicator;
    public static final int zuia_view_divider = R.layout.zuia_view_divider;
    public static final int zuia_view_retry_error_view = R.layout.zuia_view_retry_error_view;
    public static final int zuia_view_image_viewer = R.layout.zuia_view_image_viewer;
    public static final int zuia_view_conversation_header = R.layout.zuia_view_conversation_header;
    public static final int zuia_view_conversation_cell = R.layout.zuia_view_conversation_cell;
    /**
     * zuia_view_message_load_more and zuia_view_unread_messages are separate layouts from the
     * message cells above, and each has its own R.layout field.
     */
    public static final int zuia_view_message_load_more = R.layout.zuia_view_message_load_more;
    public static final int zuia_view_unread_messages = R.layout.zuia_view_unread_messages;
    public static final int zuia_view_typing_indicator_cell = R.layout.zuia_view_typing_indicator_cell;
    public static final int zuia_view_message_ai_disclaimer = R.layout.zuia_view_message_ai_disclaimer;
    public static final int zuia_view_article_viewer = R.layout.zuia_view_article_viewer;
    public static final int zuia_view_carousel_item_avatar = R.layout.zuia_view_carousel_item_avatar;
    public static final int zuia_view_avatar_image = R.layout.zuia_view_avatar_image;
    public static final int zuia_view_article_content = R.layout.zuia_view_article_content;
    public static final int zuia_view_conversation_extension = R.layout.zuia_view_conversation_extension;
    public static final int zuia_view_article_header = R.layout.zuia_view_article_header;
    public static final int zuia_view_article_feedback_banner = R.layout.zuia_view_article_feedback_banner;
    public static final int zuia_view_conversation_extension_header = R.layout.zuia_view_conversation_extension_header;
    public static final int zuia_view_message_receipt = R.layout.zuia_view_message_receipt;

    /**
     * zuia_item_field_option and zuia_bottom_sheet_view are the only two entries that do not start
     * with zuia_view_, so a search on that prefix misses them. zuia_view_messages_divider is
     * distinct from zuia_view_divider above.
     */
    public static final int zuia_item_field_option = R.layout.zuia_item_field_option;
    public static final int zuia_view_messages_divider = R.layout.zuia_view_messages_divider;
}
