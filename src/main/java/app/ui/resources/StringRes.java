package app.ui.resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringRes {
    public static final int is_expecting_payment = R.string.is_expecting_payment;
    public static final int order_with_number = R.string.order_with_number;
    public static final int overdue = R.string.overdue;
    public static final int paid = R.string.paid;
    public static final int product_amount = R.string.product_amount;

    private StringRes() {
    }
}
