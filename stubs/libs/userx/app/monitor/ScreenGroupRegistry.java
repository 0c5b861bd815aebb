// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import java.util.List;

/** The touch groups of the screen being recorded; none while nothing is recorded. */
public final class ScreenGroupRegistry {
    public static ScreenGroupRegistry instance;
    public List<ScreenGroup> groups;
}
