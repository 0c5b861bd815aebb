// Stands in for a helper of the UserX session-recording SDK (pro.userx, not on a public registry),
// under the name the app's copy of the SDK (app/monitor) uses.
package app.monitor;

public final class AppVersions {
    /** Whether two names (such as two activities' toString()) are the same; null equals only null. */
    public static boolean isSameName(String a, String b) {
        return equalsNullSafe(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The display's size, orientation, density and rotation. */
    public static ScreenState getScreenState(android.content.Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenState state = new ScreenState();
        state.width = metrics.widthPixels;
        state.height = metrics.heightPixels;
        state.dpi = metrics.densityDpi;
        state.portrait = metrics.heightPixels >= metrics.widthPixels;
        state.rotation = ((android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        return state;
    }

    public static pro.userx.server.model.request.ScreenOrientation getScreenOrientation(android.content.Context context) {
        return getScreenState(context).portrait
                ? pro.userx.server.model.request.ScreenOrientation.PORTRAIT
                : pro.userx.server.model.request.ScreenOrientation.LANDSCAPE;
    }

    /** Whether a su binary is on the device. */
    public static boolean isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new java.io.File(dir + "su").exists()) return true;
        }
        return false;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getAppVersion(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getBuildCode(android.content.Context context) {
        return AppInfo.getVersionCode(context);
    }

    /** The device's second id: its Android id. */
    public static String getDeviceIdV2() {
        return android.provider.Settings.Secure.getString(android.app.ActivityThread.currentApplication().getContentResolver(), "android_id");
    }
}
