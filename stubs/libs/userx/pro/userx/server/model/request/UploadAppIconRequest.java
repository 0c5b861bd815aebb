// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package pro.userx.server.model.request;

import android.content.Context;

/** The app's icon for the SDK's server: the app's package and the icon as Base64 PNG. */
public final class UploadAppIconRequest {
    public final String appPackage;
    private final transient String iconBase64;

    public UploadAppIconRequest(Context context, String iconBase64) {
        this.appPackage = context.getPackageName();
        this.iconBase64 = iconBase64;
    }

    public String getIconBase64() {
        return iconBase64;
    }
}
