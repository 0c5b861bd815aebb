package res;

import kz.lanvotia.mobile.R;

/**
 * The raw resource ids that the code names through this class; each is the app's R.raw id of the same name.
 */
public final class RawResources {
    public static final int fourrecognize = R.raw.fourrecognize;

    private RawResources() {
    }
}
