package strings;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringIds {
    public static final int get_sms = R.string.get_sms;
    public static final int phone_num = R.string.phone_num;
    public static final int skip_auth = R.string.skip_auth;
    public static final int welcome = R.string.welcome;

    private StringIds() {
    }
}
