package app.resources5;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringResIds {
    public static final int call_center_number = R.string.call_center_number;
    public static final int phone_num = R.string.phone_num;
    public static final int url_confidentiality = R.string.url_confidentiality;
    public static final int version_number = R.string.version_number;

    private StringResIds() {
    }
}
