package app.resources9;

import kz.lanvotia.mobile.R;

/**
 * The colour ids that the code names through this class; each is the app's R.color id of the same name.
 */
public final class ColorIds {
    public static final int pds_green_30 = R.color.pds_green_30;
    public static final int pds_grey_90 = R.color.pds_grey_90;
    public static final int pds_red_90 = R.color.pds_red_90;
    public static final int pds_white = R.color.pds_white;

    private ColorIds() {
    }
}
