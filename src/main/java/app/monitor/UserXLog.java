/*
 * Logging helpers for the UserX tag: the plain methods always log, and the debug methods log only
 * when the DEBUG preference was true at class load.
 */
package app.monitor;

import android.content.SharedPreferences;
import android.util.Log;

public final class UserXLog {
    public static final boolean debugEnabled;

    static {
        // debugEnabled is read once; if PrefsStore or its preferences are missing when this class
        // loads, debug logging stays off for the whole process.
        PrefsStore store = PrefsStore.instance;
        boolean enabled = false;
        if (store != null) {
            SharedPreferences preferences = store.preferences;
            if (preferences != null) {
                enabled = preferences.getBoolean("DEBUG", false);
            }
        }
        debugEnabled = enabled;
    }

    public static void logError(String message) {
        Log.e("UserX", message);
    }

    public static void logInfo(String message) {
        Log.i("UserX", message);
    }

    public static void logDebugError(String tag, String message) {
        if (debugEnabled) {
            // The tag is prefixed, so "SaveImageTask" logs under "UserX:SaveImageTask".
            Log.e("UserX:".concat(tag), message);
        }
    }

    public static void logDebugInfo(String tag, String message) {
        if (debugEnabled) {
            Log.i("UserX:".concat(tag), message);
        }
    }

    public static void logDebugWarning(String tag, String message) {
        if (debugEnabled) {
            Log.w("UserX:".concat(tag), message);
        }
    }

    public static void logExceptionError(String tag, Throwable throwable) {
        if (debugEnabled) {
            // Logs an empty message together with the throwable's stack trace.
            Log.e("UserX:" + tag, "", throwable);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e("UserX:".concat(tag), message, throwable);
        }
    }
    public static void logWarning(String message) { Log.w("UserX", message); }
}
