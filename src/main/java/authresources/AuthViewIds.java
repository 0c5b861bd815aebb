package authresources;

import kz.lanvotia.mobile.R;

/**
 * The view id ids that the code names through this class; each is the app's R.id id of the same name.
 */
public final class AuthViewIds {
    public static final int bottom_text_cv = R.id.bottom_text_cv;
    public static final int btn_enter_password = R.id.btn_enter_password;
    public static final int button = R.id.button;
    public static final int clContainer = R.id.clContainer;
    public static final int dialog = R.id.dialog;
    public static final int et_password = R.id.et_password;
    public static final int llPassword = R.id.llPassword;
    public static final int phone = R.id.phone;
    public static final int policy = R.id.policy;
    public static final int progress = R.id.progress;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_forgot_password = R.id.tv_forgot_password;
    public static final int tv_greeting_title = R.id.tv_greeting_title;

    private AuthViewIds() {
    }
}
