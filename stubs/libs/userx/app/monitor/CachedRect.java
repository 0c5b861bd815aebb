// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

/** A masked rectangle kept with the window position and time it was seen at. */
public final class CachedRect {
    public MaskRect mask;
    public int[] position;
    public long timestamp;

    public CachedRect(int unused) {}
}
