package app.resources3;

import kz.lanvotia.mobile.R;

/**
 * The raw resource ids that the code names through this class; each is the app's R.raw id of the same name.
 */
public final class RawResources {
    public static final int cry = R.raw.cry;

    private RawResources() {
    }
}
