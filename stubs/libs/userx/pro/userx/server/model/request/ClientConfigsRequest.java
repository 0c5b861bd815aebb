// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx.server.model.request;

import android.content.Context;

/** The request for the SDK's configuration: the app's package. */
public final class ClientConfigsRequest {
    public final String appPackage;

    public ClientConfigsRequest(Context context) {
        this.appPackage = context.getPackageName();
    }
}
