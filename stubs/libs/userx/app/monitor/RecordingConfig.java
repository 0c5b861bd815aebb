// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import pro.userx.server.model.response.VideoQuality;

/** The recording settings. */
public final class RecordingConfig {
    public static RecordingConfig instance;
    public boolean recordSessions, recordVideo, trackTouches, trackScreens, wifiOnly, maskInputs, trackCrashes,
            trackKeyboard, trackWebViews, trackFragments, measureDuration, debugLogging, compressVideo, paused,
            systemEventsEnabled, useChoreographer, allowMultipleScreens, maskWebViews, fullScreen, captureSuspended,
            keyboardTracking, compatMode, compatOnModernApi, keepHighlightRects, recordingEnabled;
    public VideoQuality videoQuality, quality;
    public long maxStorageBytes, uploadDelayMs, sessionTimeoutMs, frameIntervalMs, touchDelayMs, minFreeSpace, fps;
    public int retryCount, highlightPadding;
}
