// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package b4;

import app.monitor.FragmentSnapshot;

/** The fragment shown last, and the animation time a fragment change is given by default. */
public final class FragmentTracker {
    public static Object rootFragment;
    public static FragmentSnapshot lastSnapshot;
    public static long defaultAnimDuration = 300L;
}
