package links;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class ErrorStrings {
    public static final int error_occurred = R.string.error_occurred;
    public static final int not_available = R.string.not_available;

    private ErrorStrings() {
    }
}
