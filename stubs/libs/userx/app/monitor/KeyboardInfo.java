// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

/** The on-screen keyboard's height, the bottom of the window it covers and its width; empty: no keyboard. */
public final class KeyboardInfo {
    public final boolean visible;
    public final int height, bottom, width;

    public KeyboardInfo() { this(false, 0, 0, 0); }

    public KeyboardInfo(int height, int bottom, int width) { this(true, height, bottom, width); }

    private KeyboardInfo(boolean visible, int height, int bottom, int width) {
        this.visible = visible;
        this.height = height;
        this.bottom = bottom;
        this.width = width;
    }
}
