// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

import android.content.Context;

/** The SDK's build-time defaults: none are set, so none is applied. */
public final class Defaults {
    public static void init(Context context) {}
    public static boolean resetOnVersionChange() { return false; }
    public static boolean shouldApplyDefaults() { return false; }
    public static boolean isSaveVideoAllowed() { return false; }
    public static boolean isManualVideoRecordEnabled() { return false; }
}
