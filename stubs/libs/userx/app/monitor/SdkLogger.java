// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package app.monitor;

/** The SDK's log under another name: hands on to UserXLog. */
public final class SdkLogger {
    public static void logInfo(String message) {
        UserXLog.logInfo(message);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        UserXLog.logErrorWithThrowable(tag, message, throwable);
    }

    public static void logExceptionError(String tag, Throwable throwable) {
        UserXLog.logExceptionError(tag, throwable);
    }
}
