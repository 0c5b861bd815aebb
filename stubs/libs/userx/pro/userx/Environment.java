// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

import android.content.res.Resources;

public final class Environment {
    /** The time server the SDK syncs with. */
    public static String getTimeSource() {
        return "1.us.pool.ntp.org";
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
