// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.helpers;

import java.util.List;

public final class Helpers {
    /** The item at the index, or null past the end. */
    public static Object getItemAt(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
