package ui.listeners;

import kz.lanvotia.mobile.R;

/**
 * The layout ids that the code names through this class; each is the app's R.layout id of the same name.
 */
public final class Layouts {
    public static final int galvenor_blur_layout = R.layout.galvenor_blur_layout;

    private Layouts() {
    }
}
