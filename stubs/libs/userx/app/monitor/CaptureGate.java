// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CaptureGate {
    public final AtomicBoolean sessionRecordingInProcess = new AtomicBoolean(false);
    public final AtomicBoolean suppressed = new AtomicBoolean(false);
    public final AtomicBoolean manualMode = new AtomicBoolean(false);
    public final AtomicBoolean triggerMode = new AtomicBoolean(false);
    public final AtomicBoolean manualStartAccepted = new AtomicBoolean(false);
    public final AtomicBoolean sessionStarted = new AtomicBoolean(false);
    public final AtomicBoolean markedToUpload = new AtomicBoolean(false);

    public boolean isAllowed() { return !suppressed.get(); }

    public boolean isTriggerMode() { return triggerMode.get(); }

    public String getSessionId() { return SessionState.sessionId; }

    /** Whether the screen may be recorded: the user has not turned recording off. */
    public static boolean isScreenRecordingAllowed() {
        return UserXSdk.isSessionRecordingAllowed();
    }
}
