// Stands in for the UserX session-recording SDK's current stream (pro.userx, not on a public
// registry): the count of its events (its name is EventBus.currentStreamName).
package app.monitor;

import java.util.concurrent.atomic.AtomicInteger;

public final class StreamSession {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
