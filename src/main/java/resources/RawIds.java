package resources;

import kz.lanvotia.mobile.R;

/**
 * The raw resource ids that the code names through this class; each is the app's R.raw id of the same name.
 */
public final class RawIds {
    public static final int register_welcome = R.raw.register_welcome;

    private RawIds() {
    }
}
