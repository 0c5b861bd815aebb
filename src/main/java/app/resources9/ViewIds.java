package app.resources9;

import kz.lanvotia.mobile.R;

/**
 * The view id ids that the code names through this class; each is the app's R.id id of the same name.
 */
public final class ViewIds {
    public static final int action_message = R.id.action_message;
    public static final int iconClose = R.id.iconClose;
    public static final int iconImage = R.id.iconImage;
    public static final int message = R.id.message;

    private ViewIds() {
    }
}
