/*
 * Writes SDK events as JSON lines through FileUtils.appendMetaLine and tracks the open stream by
 * name in static fields. Each push helper builds one event and hands it to pushEvent. pushEvent
 * drops the event in manual mode when no session recording is running, counts it, and logs write
 * errors instead of throwing them. finalizeStream closes a stream by writing a time event and then
 * a device-info event, clears the name and counter, and returns the closed name.
 * deleteCurrentStream clears the same state and removes the stream's directory. User events are
 * capped at 500 by a shared counter.
 */
package app.monitor;

import static app.monitor.UserXLog.logDebugInfo;
import static app.monitor.UserXLog.logDebugWarning;
import static app.monitor.UserXLog.logErrorWithThrowable;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import app.ui.layout.ViewBindings;
import pro.userx.SdkCore;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pro.userx.streaming.events.BaseStreamEvent;
import pro.userx.streaming.events.DeviceInfoStreamEvent;
import pro.userx.streaming.events.LogStreamEvent;
import pro.userx.streaming.events.SystemEventStreamEvent;
import pro.userx.streaming.events.TimeInfoStreamEvent;
import pro.userx.streaming.events.UserEventStreamEvent;

public final class EventBus {
    /**
     * Counts every event that passes pushEvent's manual-mode check since the last finalize or
     * delete. It is raised before serialization, so failed writes are counted too.
     */
    public static final AtomicInteger eventCount = new AtomicInteger(0);

    /**
     * Null means there is no open stream, and both finalizeStream and deleteCurrentStream return
     * early in that case.
     */
    public static String currentStreamName;

    public static String finalizeStream(Context context, boolean debugMode) {
        if (null == currentStreamName) {
            logDebugInfo("StreamingService", "finalize stream with empty stream");
            // Nothing is written when no stream is open.
            return null;
        }

        logDebugInfo("StreamingService", "finalize stream");
        // Kept in a local because the field is cleared below but the name is still returned.
        String streamName = currentStreamName;

        // The time record is pushed before the device record, so it comes earlier in the written
        // lines.
        pushTimeInfo();
        logDebugInfo("DeviceScreenObserverService", "request cachedDisplaySize");

        ScreenState cds = DeviceScreenObserver.pendingScreen;

        // This falls back to a fresh read. If that read fails, cds stays null and every screen
        // value below takes its default.
        if (null == cds) {
            try  { cds = AppVersions.getScreenState(context); }
            catch (Throwable t) { cds = null; }
        }

        // main data
        String apiKey = PrefsStore.getApiKey();
        String appId = SdkCore.getAppId();
        boolean isRooted = AppVersions.isRooted();
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        String brand = AppVersions.getBrand();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String appVersionName = AppVersions.getAppVersion(context);
        Object appVersionCodeNum = AppVersions.getBuildCode(context);
        String androidApiVersion = Build.VERSION.RELEASE;

        // With cds null, width, height, dpi and rotation are 0 and portrait is false.
        int screenWidth = null != cds ? cds.width : 0;
        int screenHeight = null != cds ? cds.height : 0;
        boolean isScreenPortrait = null != cds && cds.portrait;
        int screenDpi = null != cds ? cds.dpi : 0;
        int screenRotation = null != cds ? cds.rotation : 0;

        // managed user data
        String advertisingId = ViewBindings.getAdvertisingId(context);
        String userId = PrefsStore.instance.preferences.getString("USER_ID", null);
        String externalId = PrefsStore.getExternalId();

        HashMap attrs3rdParty = PrefsStore.getThirdPartyIds();

        // This goes through pushEvent like any other event, so in manual mode with no recording
        // running the device record is dropped as well.
        pushEvent(new DeviceInfoStreamEvent(
                apiKey,
                appId,
                "4.2.4",
                258,
                isRooted,
                androidId,
                brand,
                manufacturer,
                model,
                appVersionName,
                String.valueOf(appVersionCodeNum),
                androidApiVersion,
                screenWidth,
                screenHeight,
                isScreenPortrait,
                screenDpi,
                screenRotation,
                advertisingId,
                userId,
                externalId,
                attrs3rdParty,
                debugMode
        ));

        // Cleared only after both pushes, so those two events still add to eventCount before it is
        // reset to 0.
        currentStreamName = null;
        eventCount.set(0);

        return streamName;
    }

    public static String getStreamsDir() {
        // For example, a data directory of "/d" gives "/d/streams", and getStreamPath("abc") then
        // gives "/d/streams/abc".
        return SdkCore.getDataDir() + "/streams";
    }

    public static String getStreamPath(String streamId) {
        return getStreamsDir() + "/" + streamId;
    }

    public static void deleteCurrentStream() {
        logDebugInfo("StreamingService", "deleteCurrentStream requested");

        if (null == currentStreamName) {
            logDebugInfo("StreamingService", "deleteCurrentStream exit, no session");
            return;
        }
        String str = currentStreamName;
        // The name and counter are reset before the directory is removed, which leaves the same
        // state that finalizeStream leaves.
        currentStreamName = null;
        eventCount.set(0);

        FileUtils.deleteRecursively(getStreamPath(str));
        logDebugInfo("StreamingService", "deleteCurrentStream finished, deleted stream name: ".concat(str));
    }

    public static void pushEvent(BaseStreamEvent event) {
        // In manual mode, an event is written only while a session recording is in progress.
        // Without manual mode, every event goes on to be written.
        if (PrefsStore.instance.preferences.getBoolean("LAST_INIT_IN_MANUAL_MODE", false)) {
            if (!UserXSdk.instance.sessionState.sessionRecordingInProcess.get()) {
                logDebugInfo("StreamingService", "ignore stream push! sessionRecordingInProcess = false, event: " + event.toJsonSafe());
                return;
            }
        } // stream push ignore

        try {
            // Raised before toJson, so an event that fails to serialize still counts.
            eventCount.incrementAndGet();
            String event_as_json = event.toJson();

            boolean writeResult = FileUtils.appendMetaLine(event_as_json);
            // A false result is only logged, and the event is not retried.
            if (!writeResult)  logDebugWarning("StreamingService", "pushEvent with writeResult=false! eventJson: "+ event_as_json);

        } catch (Exception e) {
            // Errors from serialization or the write stay here, so callers of every push helper
            // never see an exception.
            logErrorWithThrowable("StreamingService", "Unable to pushEvent", e);
        }
    }

    public static void pushLogEvent(String logMessage) {
        pushEvent(
                new LogStreamEvent(
                        SystemClock.elapsedRealtime(),
                        logMessage
                )
        );
    }

    /**
     * Event bus interface method
     */
    public static void pushSystemEvent(String eventType, String p1, String p2) {
        HashMap<String, String> params = new HashMap<>();
        // The map holds exactly one pair. writeClientParams uses this to send a single name and
        // value.
        params.put(p1, p2);

        pushEvent(new SystemEventStreamEvent(SystemClock.elapsedRealtime(), eventType, params));
    }

    /**
     * Event bus interface method
     */
    public static void pushUserEvent(String userEventName, HashMap userEventParams) {
        int count;
        do {
            // Compare-and-set claims a slot without a lock. At 499, one caller moves the counter
            // to 500 and goes on. Any caller that then reads 500 returns without pushing.
            count = UserEventCounter.counter.get();
            if (count >= 500)  return;
        } while (!UserEventCounter.counter.compareAndSet(count, count + 1));

        // The user event is given a fixed timestamp of 0 instead of the elapsed-realtime value
        // used by the other helpers.
        pushEvent(new UserEventStreamEvent(0L, userEventName, userEventParams));
        count += 1;

        // Only the caller that moved the counter from 499 to 500 sees count equal to 500, so the
        // limit event is written once. Nothing in this class resets that counter.
        if (count == 500) {
            pushEvent(new SystemEventStreamEvent(SystemClock.elapsedRealtime(), "USER_EVENTS_LIMIT", null));
        }
    }

    public static void pushTimeInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        Long aLong1;

        try {
            // Falls back to 0 when no NTP time is available or when now() throws.
            aLong1 = TimeProvider.isInitialized() ? TimeProvider.now().getTime() : null;
        } catch (Exception e) {
            aLong1 = null;
        }

        pushEvent(
                new TimeInfoStreamEvent(
                        currentTimeMillis,
                        aLong1 == null ? 0L : aLong1,
                        SystemClock.elapsedRealtime()
                )
        );
    }

    // The stream state and calls that the rest of the SDK's copy uses.
    public static final AtomicInteger sequence = new AtomicInteger(0);

    public static void writeClientParams(String name, String value) { pushSystemEvent("CLIENT_PARAMS", name, value); }
    public static void startBackgroundWrite() {}
    public static void release() {}
    /** Closes the crashed session's stream, so that it is kept for upload. */
    public static void sendReport(Context context, String sessionId) { finalizeStream(context, false); }
}
