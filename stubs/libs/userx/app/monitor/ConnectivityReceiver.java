// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears the network change; nothing waits to be sent here, so nothing follows. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {}
}
