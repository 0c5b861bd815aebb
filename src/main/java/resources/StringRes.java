package resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringRes {
    public static final int installment = R.string.installment;
    public static final int monthly_payment = R.string.monthly_payment;
    public static final int pay_off_now = R.string.pay_off_now;
    public static final int penalty_assessed = R.string.penalty_assessed;
    public static final int techno_installment = R.string.techno_installment;
    public static final int until = R.string.until;

    private StringRes() {
    }
}
