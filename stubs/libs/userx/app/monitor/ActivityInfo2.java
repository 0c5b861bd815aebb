// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry),
// under the name the app's copy of the SDK (app/monitor) uses: the activity last found resumed.
package app.monitor;

import android.app.Activity;

public final class ActivityInfo2 {
    public long timestamp;
    public final Object record;
    public final Activity activity;
    public final String name;
    public final boolean fromCache;
    public android.view.View view;
    public WindowSnapshot windowSnapshot;

    public ActivityInfo2(long timestamp, Object record, Activity activity, String name, boolean fromCache) {
        this.timestamp = timestamp;
        this.record = record;
        this.activity = activity;
        this.name = name;
        this.fromCache = fromCache;
    }
}
