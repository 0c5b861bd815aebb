// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.ui.layout;

import android.content.Context;

public final class ViewBindings {
    /** Nothing is kept, so there is nothing to clear. */
    public static void clear() {}

    /** The advertising id: none is read here. */
    public static String getAdvertisingId(Context context) {
        return null;
    }
}
