// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

/** The display's size, orientation, density and rotation. */
public final class ScreenState {
    public int width, height, dpi, rotation;
    public boolean portrait;
}
