// Stands in for the UserX session-recording SDK's build settings (pro.userx, not on a public
// registry): manual video recording is neither forced nor on by default.
package pro.userx;

public final class SdkSettings {
    public static boolean isManualVideoForced() {
        return false;
    }

    public static boolean isManualVideoDefault() {
        return false;
    }
}
