package app.drawables;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class Strings {
    public static final int all_products = R.string.all_products;

    private Strings() {
    }
}
