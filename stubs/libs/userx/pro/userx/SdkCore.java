// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

import android.app.ActivityThread;

public final class SdkCore {
    /** The app's package. */
    public static String getAppId() {
        return ActivityThread.currentApplication().getPackageName();
    }

    /** The SDK's data directory, in the app's files. */
    public static String getDataDir() {
        return b_2.i();
    }
}
