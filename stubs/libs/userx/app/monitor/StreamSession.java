// Stands in for the UserX session-recording SDK's current stream (pro.userx, not on a public
// registry): its id and the count of its events.
package app.monitor;

import java.util.concurrent.atomic.AtomicInteger;

public final class StreamSession {
    public static String id;
    public static final AtomicInteger counter = new AtomicInteger(0);
}
