// Stands in for the UserX session-recording SDK's storage paths (pro.userx, not on a public
// registry), under the minified name the app's copy of the SDK calls.
package pro.userx;

import android.app.ActivityThread;

public final class b_2 {
    /** The SDK's data directory, in the app's files. */
    public static String i() {
        return ActivityThread.currentApplication().getFilesDir() + "/userx";
    }
}
