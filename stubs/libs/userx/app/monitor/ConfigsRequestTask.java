// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package app.monitor;

import android.content.Context;

/** The SDK's configuration download: its server's settings are not known here, so the SDK keeps its defaults. */
public final class ConfigsRequestTask {
    public ConfigsRequestTask(Context context) {}

    public void sendRequest(String request) {
        UserXLog.logDebugInfo("ConfigsRequestTask", "configs kept: " + request);
    }
}
