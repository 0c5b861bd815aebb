package chat.ui.res;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringResIds {
    public static final int zuia_new_content_change_accessibility_label = R.string.zuia_new_content_change_accessibility_label;

    private StringResIds() {
    }
}
