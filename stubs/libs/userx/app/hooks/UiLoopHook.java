// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.hooks;

/** The fragment manager whose fragments are watched. */
public final class UiLoopHook {
    public static Object fragmentManager;

    public static void clear() {
        fragmentManager = null;
    }
}
