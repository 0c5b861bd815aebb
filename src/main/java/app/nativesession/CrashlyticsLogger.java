package app.nativesession;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

public final class CrashlyticsLogger {
  /** Shared logger instance. */
  public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

  /** INFO and above always pass; lower levels only when enabled for the tag. */
  public boolean isLoggable(int level) {
    // INFO, WARN and ERROR always pass; DEBUG and VERBOSE need the tag enabled, e.g. through adb
    // setprop.
    return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
  }

  public void logDebug(String message) {
    if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", message, null);
  }

  public void logVerbose(String message) {
    if (isLoggable(Log.VERBOSE)) Log.v("FirebaseCrashlytics", message, null);
  }

  public void logError(String message, Exception e) {
    // Since WARN is at least INFO, this check always passes.
    if (isLoggable(Log.WARN)) SentryLogcatAdapter.w("FirebaseCrashlytics", message, e);
  }
}
