// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

public final class BaseBindingFragment {
    /** Sets up the SDK's storage for the context; it lies in the app's files, so nothing is to be done. */
    public static void init(android.content.Context context) {}

    /** Where the SDK keeps its sessions. */
    public static String getStoragePath() {
        return b_2.i();
    }
}
