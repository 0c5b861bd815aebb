// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

public final class RenderEvent extends FrameStats {
    public final RenderMode mode;
    public final long time;

    public RenderEvent(RenderMode mode, long time) {
        this.mode = mode;
        this.time = time;
    }
}
