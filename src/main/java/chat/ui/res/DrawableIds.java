/*
 * Gathers int constants for drawables, each copied from the field of R.drawable with exactly the
 * same name when the class is first initialized. Nothing here computes or chooses a value, so
 * callers read the fields directly. A new entry needs a same-named field under R.drawable first,
 * because a reference to a field that does not exist stops the build. The name on the left always
 * equals the name on the right, so one search finds both sides of a rename.
 */
package chat.ui.res;

public final class DrawableIds {

    public static final int zuia_avatar_default = R.drawable.zuia_avatar_default;
    public static final int zuia_avatar_circular_background = R.drawable.zuia_avatar_circular_background;
    public static final int zuia_button_banner_background = R.drawable.zuia_button_banner_background;
    public static final int zuia_cursor_background = R.drawable.zuia_cursor_background;
    public static final int zuia_attachment_button_background = R.drawable.zuia_attachment_button_background;
    public static final int zuia_quick_reply_option_background = R.drawable.zuia_quick_reply_option_background;
    public static final int zuia_close_icon = R.drawable.zuia_close_icon;
    public static final int zuia_reload_icon = R.drawable.zuia_reload_icon;
    public static final int zuia_share_icon = R.drawable.zuia_share_icon;
    public static final int zuia_retry_image = R.drawable.zuia_retry_image;
    public static final int zuia_ic_article_attachment_carousel = R.drawable.zuia_ic_article_attachment_carousel;
    public static final int zuia_ic_file = R.drawable.zuia_ic_file;
    public static final int zuia_ic_camera = R.drawable.zuia_ic_camera;
    public static final int zuia_ic_gallery = R.drawable.zuia_ic_gallery;
    public static final int zuia_ic_send = R.drawable.zuia_ic_send;
    public static final int zuia_ic_attach = R.drawable.zuia_ic_attach;
    public static final int zuia_ic_arrow_down = R.drawable.zuia_ic_arrow_down;
    public static final int zuia_ic_cancel = R.drawable.zuia_ic_cancel;

    /**
     * zuia_ic_ai_sparkles is spelled in the plural, while the view id zuia_ai_sparkle_image in
     * ViewIds uses the singular, so a plain text search for one name does not find the other.
     */
    public static final int zuia_ic_ai_sparkles = R.drawable.zuia_ic_ai_sparkles;

    /**
     * The carousel entries come in prev and next pairs of arrow and button circle, plus one button
     * ripple. There are four cell action variants (background, ripple, ripple_bottom and disabled)
     * and a border shape. Changing one side of a prev/next pair without the other leaves the two
     * directions drawn from different entries.
     */
    public static final int zuia_ic_carousel_next_arrow = R.drawable.zuia_ic_carousel_next_arrow;
    public static final int zuia_ic_carousel_cell_action_background = R.drawable.zuia_ic_carousel_cell_action_background;
    public static final int zuia_ic_carousel_cell_action_ripple = R.drawable.zuia_ic_carousel_cell_action_ripple;
    public static final int zuia_ic_carousel_cell_action_ripple_bottom = R.drawable.zuia_ic_carousel_cell_action_ripple_bottom;
    public static final int zuia_ic_carousel_cell_action_disabled = R.drawable.zuia_ic_carousel_cell_action_disabled;
    public static final int zuia_ic_carousel_cell_border_shape = R.drawable.zuia_ic_carousel_cell_border_shape;
    public static final int zuia_ic_carousel_next_button_circle = R.drawable.zuia_ic_carousel_next_button_circle;
    public static final int zuia_ic_carousel_prev_arrow = R.drawable.zuia_ic_carousel_prev_arrow;
    public static final int zuia_ic_carousel_button_ripple = R.drawable.zuia_ic_carousel_button_ripple;
    public static final int zuia_ic_carousel_prev_button_circle = R.drawable.zuia_ic_carousel_prev_button_circle;
    public static final int zuia_animation_loading_juggle = R.drawable.zuia_animation_loading_juggle;
    public static final int zuia_animation_typing_indicator = R.drawable.zuia_animation_typing_indicator;
    /**
     * Message status has three outbound entries (sending, sent and failed) but only one inbound
     * entry, so code that picks a status drawable has a single choice for inbound messages.
     */
    public static final int zuia_message_status_outbound_sending = R.drawable.zuia_message_status_outbound_sending;
    public static final int zuia_message_status_outbound_sent = R.drawable.zuia_message_status_outbound_sent;
    public static final int zuia_message_status_outbound_failed = R.drawable.zuia_message_status_outbound_failed;
    public static final int zuia_message_status_inbound = R.drawable.zuia_message_status_inbound;

    public static final int zuia_ic_arrow_back = R.drawable.zuia_ic_arrow_back;
    public static final int zuia_conversations_unread_messages_cell_shape = R.drawable.zuia_conversations_unread_messages_cell_shape;
    public static final int zuia_conversation_avatar_default = R.drawable.zuia_conversation_avatar_default;

    /**
     * Image cells have only middle and single shapes for each direction, while the text message
     * cells below have top, middle, bottom and single. Code that picks an image shape by position
     * has no top or bottom entry to use here.
     */
    public static final int zuia_image_cell_message_inbound_shape_middle = R.drawable.zuia_image_cell_message_inbound_shape_middle;
    public static final int zuia_image_cell_message_inbound_shape_single = R.drawable.zuia_image_cell_message_inbound_shape_single;
    public static final int zuia_image_cell_message_outbound_shape_middle = R.drawable.zuia_image_cell_message_outbound_shape_middle;
    public static final int zuia_image_cell_message_outbound_shape_single = R.drawable.zuia_image_cell_message_outbound_shape_single;

    /**
     * The eight message cell shapes are four positions times two directions, inbound and outbound,
     * and share one naming pattern so that the position and direction can be read from the name.
     */
    public static final int zuia_message_cell_inbound_shape_top = R.drawable.zuia_message_cell_inbound_shape_top;
    public static final int zuia_message_cell_inbound_shape_middle = R.drawable.zuia_message_cell_inbound_shape_middle;
    public static final int zuia_message_cell_inbound_shape_bottom = R.drawable.zuia_message_cell_inbound_shape_bottom;
    public static final int zuia_message_cell_inbound_shape_single = R.drawable.zuia_message_cell_inbound_shape_single;
    public static final int zuia_message_cell_outbound_shape_top = R.drawable.zuia_message_cell_outbound_shape_top;
    public static final int zuia_message_cell_outbound_shape_middle = R.drawable.zuia_message_cell_outbound_shape_middle;
    public static final int zuia_message_cell_outbound_shape_bottom = R.drawable.zuia_message_cell_outbound_shape_bottom;
    public static final int zuia_message_cell_outbound_shape_single = R.drawable.zuia_message_cell_outbound_shape_single;

    public static final int zuia_article_attachment_background = R.drawable.zuia_article_attachment_background;
    public static final int zuia_unread_messages_background = R.drawable.zuia_unread_messages_background;
    /**
     * The skeleton loaders split by direction the same way as the cell shapes, with one inbound
     * and one outbound entry.
     */
    public static final int zuia_skeleton_loader_inbound = R.drawable.zuia_skeleton_loader_inbound;
    public static final int zuia_skeleton_loader_outbound = R.drawable.zuia_skeleton_loader_outbound;
}
