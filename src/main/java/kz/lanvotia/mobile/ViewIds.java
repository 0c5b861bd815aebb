package kz.lanvotia.mobile;

import kz.lanvotia.mobile.R;

/**
 * The view id ids that the code names through this class; each is the app's R.id id of the same name.
 */
public final class ViewIds {
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int inapp_background_layout = R.id.inapp_background_layout;

    private ViewIds() {
    }
}
