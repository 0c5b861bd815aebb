package res;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class Strings {
    public static final int get_sms = R.string.get_sms;
    public static final int wrong_phone_password = R.string.wrong_phone_password;

    private Strings() {
    }
}
