package authresources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class AuthStrings {
    public static final int link_policy = R.string.link_policy;
    public static final int login_with_password = R.string.login_with_password;
    public static final int login_with_sms = R.string.login_with_sms;
    public static final int wrong_phone_password = R.string.wrong_phone_password;
    public static final int auth_invalid_phone_number_format = R.string.auth_invalid_phone_number_format;

    private AuthStrings() {
    }
}
