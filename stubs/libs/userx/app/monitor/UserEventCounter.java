// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import java.util.concurrent.atomic.AtomicInteger;

/** The count of the user's own events in the session. */
public final class UserEventCounter {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
