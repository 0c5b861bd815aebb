package app.resources9;

import kz.lanvotia.mobile.R;

/**
 * The layout ids that the code names through this class; each is the app's R.layout id of the same name.
 */
public final class LayoutIds {
    public static final int lanvotia_snackbar = R.layout.lanvotia_snackbar;
    public static final int lanvotia_snackbar_view = R.layout.lanvotia_snackbar_view;

    private LayoutIds() {
    }
}
