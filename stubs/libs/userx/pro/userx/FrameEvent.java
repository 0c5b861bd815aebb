// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

public final class FrameEvent extends FrameStats {
    public final FrameEventType type;
    public final long time;

    public FrameEvent(FrameEventType type, long time) {
        this.type = type;
        this.time = time;
    }
}
