/*
 * Collects int constants for the chat UI, each copied at class initialization from the same-named
 * field of R.integer, with no logic of its own.
 */
package chat.ui.res;

public final class IntegerIds {

    /**
     * The disclaimer icon alpha and the disclaimer text alpha are two separate fields, so either
     * can be changed without touching the other.
     */
    public static final int zuia_ai_disclaimer_icon_alpha = R.integer.zuia_ai_disclaimer_icon_alpha;
    public static final int zuia_ai_disclaimer_text_alpha = R.integer.zuia_ai_disclaimer_text_alpha;
    public static final int zuia_connection_banner_animation_duration = R.integer.zuia_connection_banner_animation_duration;
    public static final int zuia_conversation_cell_divider_alpha = R.integer.zuia_conversation_cell_divider_alpha;
    public static final int zuia_text_cell_border_alpha = R.integer.zuia_text_cell_border_alpha;
    /**
     * The button banner has a delay entry as well as a duration, while the connection banner has
     * only a duration.
     */
    public static final int zuia_button_banner_animation_delay = R.integer.zuia_button_banner_animation_delay;
    public static final int zuia_button_banner_animation_duration = R.integer.zuia_button_banner_animation_duration;
    public static final int zuia_button_line_count = R.integer.zuia_button_line_count;
    public static final int zuia_button_banner_max_lines = R.integer.zuia_button_banner_max_lines;
}
