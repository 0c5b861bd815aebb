// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

/** A web page element to be masked: its position on screen, size and rotation. */
public final class MaskRect {
    public int[] position;
    public float rotation, width, height;
}
