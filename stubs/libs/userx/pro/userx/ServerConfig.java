// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package pro.userx;

public final class ServerConfig {
    public static String getServerUrl() {
        return SdkInfo.getBaseUrl();
    }
}
