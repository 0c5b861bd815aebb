package logging;

import android.os.Build;
import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Builds prefixed tags and logs only when the tag's level is enabled.
 */
public final class RuntimeLogger
{
    public static String buildTag(String message)
    {
        String tag = "TRuntime.".concat(message);
        // Below API 26 log tags are capped at 23 characters, so longer tags are cut; "TRuntime."
        // already uses 9.
        return Build.VERSION.SDK_INT < 26 && tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
    
    public static void logError(String tag, String errorMessage, Exception e)
    {
        tag = buildTag(tag);
        // 6 is Log.ERROR.
        if (Log.isLoggable(tag, 6)) {
            SentryLogcatAdapter.e(tag, errorMessage, e);
        }
    }
    
    public static void debugFormat(Object value, String tag, String messageTemplate)
    {
        tag = buildTag(tag);
        // 3 is Log.DEBUG; formatting is skipped entirely when debug logging is off.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format(messageTemplate, value));
        }
    }
}
