// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package pro.userx;

import android.app.ActivityThread;

public final class SdkInfo {
    /** The SDK's server (its host passed through the app's local-server setting, as the store's are). */
    public static String getBaseUrl() {
        return result.HostUtils.INSTANCE.local("https://api.userx.example/");
    }

    public static String getAppPackage() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
