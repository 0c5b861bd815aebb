// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

import app.monitor.NativeViewInfo;
import app.monitor.ScreenGroup;
import userx.GestureType;

/** A touch waiting in the event queue: its gesture, points and target view. */
public final class QueuedEvent {
    public final EventType type;
    public final GestureType gesture;
    public final ScreenGroup points;
    public final NativeViewInfo target;

    public QueuedEvent(EventType type, GestureType gesture, ScreenGroup points, NativeViewInfo target) {
        this.type = type;
        this.gesture = gesture;
        this.points = points;
        this.target = target;
    }
}
