// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

/** The window manager's global, its root views and their layout parameters, read at one moment. */
public final class WindowSnapshot {
    public final Object global, roots, params;

    public WindowSnapshot(Object global, Object roots, Object params) {
        this.global = global;
        this.roots = roots;
        this.params = params;
    }
}
