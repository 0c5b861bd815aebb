package res;

import kz.lanvotia.mobile.R;

/**
 * The drawable ids that the code names through this class; each is the app's R.drawable id of the same name.
 */
public final class Drawables {
    public static final int ic_arrow_right = R.drawable.ic_arrow_right;

    private Drawables() {
    }
}
