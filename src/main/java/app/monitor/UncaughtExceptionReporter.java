/*
 * Crash handler that clears the lifecycle tracker's pause time, reports the throwable as a
 * CrashStreamEvent when recording is enabled and allowed, and then passes it to the handler saved
 * in SessionState.defaultHandler. Each of the first two steps has its own catch, so a failure in
 * either one still reaches the chaining step.
 */
package app.monitor;

import android.app.Application;
import android.util.Log;

import pro.userx.streaming.events.CrashStreamEvent;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        UserXLog.logDebugInfo("ExceptionHandlerService", "Detected uncaught exception: " + throwable.getMessage());
        try {
            UserXSdk userxSdk = UserXSdk.instance;
            try {
                if (userxSdk != null) {
                    ActivityLifecycleTracker tracker = userxSdk.lifecycleTracker;
                    if (tracker != null) {
                        // Zeroing lastPausedTime happens before reporting, so it is done even when
                        // recording is off.
                        tracker.lastPausedTime = 0L;
                    } else {
                        UserXLog.logDebugError("ExceptionHandlerService", "Unable to clearActivityPauseTime: Applog or callback is null!");
                    }
                } else {
                    UserXLog.logDebugError("ExceptionHandlerService", "Unable to clearActivityPauseTime: Applog or callback is null!");
                }
            } catch (Exception exception) {
                UserXLog.logErrorWithThrowable("ExceptionHandlerService", "Unable to clearActivityPauseTime!", exception);
            }

            // Reporting has its own try block, so a failure here cannot stop the chaining below.
            try {
            if (userxSdk != null && userxSdk.config.recordingEnabled && UserXSdk.isSessionRecordingAllowed()) {
                UserXLog.logErrorWithThrowable("ExceptionHandlerService", "Handled uncaught exception!", throwable);
                UserXLog.logDebugInfo("ExceptionHandlerService", "has activity request");

                // The event carries the message, the full stack trace text and the process-wide
                // sessionId from SessionState, while sendReport below uses the SDK's sessionState
                // instance.
                CrashStreamEvent crashEvent = new CrashStreamEvent(
                        throwable.getMessage(),
                        Log.getStackTraceString(throwable),
                        SessionState.sessionId
                );

                EventBus.pushEvent(crashEvent);
                Application app = UserXSdk.getApplication();
                if (app != null) {
                    // Sending is skipped when no Application is available; the event has still
                    // been pushed to EventBus.
                    EventBus.sendReport(app, userxSdk.sessionState.getSessionId());
                }
            }
            } catch (Throwable reportError) {
                UserXLog.logErrorWithThrowable("ExceptionHandlerService", "Unable to report crash!", reportError);
            }

            Thread.UncaughtExceptionHandler previousHandler = SessionState.defaultHandler;
            // defaultHandler must be set before this handler runs; if it is null the call throws,
            // the outer catch swallows it, and no further handler sees the crash.
            previousHandler.uncaughtException(thread, throwable);

        } catch (Throwable throwable2) {
        }
    }
}
