package common;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class CommonStrings {
    public static final int email_not_set = R.string.email_not_set;

    private CommonStrings() {
    }
}
