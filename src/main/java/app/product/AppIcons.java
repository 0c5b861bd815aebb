package app.product;

import kz.lanvotia.mobile.R;

/**
 * The drawable ids that the code names through this class; each is the app's R.drawable id of the same name.
 */
public final class AppIcons {
    public static final int american_express = R.drawable.american_express;
    public static final int cancel = R.drawable.cancel;
    public static final int g_pay = R.drawable.g_pay;
    public static final int hint = R.drawable.hint;
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int line_gray = R.drawable.line_gray;
    public static final int maestro_card = R.drawable.maestro_card;
    public static final int master_card = R.drawable.master_card;
    public static final int mir = R.drawable.mir;
    public static final int pay_failed = R.drawable.pay_failed;
    public static final int switch_off = R.drawable.switch_off;
    public static final int switch_on = R.drawable.switch_on;
    public static final int union_pay = R.drawable.union_pay;
    public static final int visa = R.drawable.visa;
    public static final int warning_red_oval = R.drawable.warning_red_oval;

    private AppIcons() {
    }
}
