package app.resources9;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class ErrorStrings {
    public static final int barcode = R.string.barcode;
    public static final int close = R.string.close;
    public static final int take_order_by_barcode_info = R.string.take_order_by_barcode_info;
    public static final int there_is_no_application_for_viewing_pdf = R.string.there_is_no_application_for_viewing_pdf;

    private ErrorStrings() {
    }
}
