package resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class Strings {
    public static final int enter_password = R.string.enter_password;
    public static final int enter_phone_number = R.string.enter_phone_number;
    public static final int more = R.string.more;
    public static final int passwords_not_equal = R.string.passwords_not_equal;

    private Strings() {
    }
}
