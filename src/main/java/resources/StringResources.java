package resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringResources {
    public static final int got_it = R.string.got_it;

    private StringResources() {
    }
}
