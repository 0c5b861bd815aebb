package strings;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class ValueHolder {
    public static final int something_went_wrong = R.string.something_went_wrong;
    public static final int thanks_price_fall = R.string.thanks_price_fall;
    public static final int thanks_availability = R.string.thanks_availability;

    private ValueHolder() {
    }
}
