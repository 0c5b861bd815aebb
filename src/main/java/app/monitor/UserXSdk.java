/*
 * Entry point of an Android session-recording SDK. initialize validates the API key and the stored
 * account state, builds the single UserXSdk through InstanceHolder, saves mode and version flags
 * in PrefsStore, then starts the session, video capture, config download and system receivers.
 * Session state lives in the shared CaptureGate flags: startSession must run first, because
 * startVideoRecording refuses to start without sessionStarted, and both apply the same manual-mode
 * gate. Touch events go into a bounded queue drained by a QueueWorker thread that startSession
 * creates and stopRecording interrupts. When memory is trimmed at the UI-hidden level or above,
 * onGoToBackground stops capture, drops cached bitmaps and uploads the finalized event stream on
 * the TaskPool.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.messaging.QueueWorker;
import app.util.AppUtils;
import app.ui.layout.ViewBindings;
import pro.userx.Defaults;
import pro.userx.EventType;
import pro.userx.QueuedEvent;
import pro.userx.server.model.request.ClientConfigsRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.response.VideoQuality;
import threading.TaskPool;
import userx.ApiAction;
import userx.GestureType;

@SuppressWarnings({"unused", "NullPointerException"})
public final class UserXSdk implements RecorderCallback {
    // Held weakly so the SDK does not keep the Application alive. It is set only near the end of
    // initialize, so getApplication falls back to reflection until then.
    public static WeakReference<Application> application_ref;
    // Assigned by InstanceHolder's static initializer. Until that runs it stays null, and
    // stopRecording and the screen-recording methods return early.
    public static UserXSdk instance;
    public final ActivityLifecycleTracker lifecycleTracker;
    public final CaptureGate sessionState;
    public final AtomicBoolean recordingStopped;
    public final RecordingConfig config;
    public final TaskPool executor;
    public ImplHolder screenRecorder;
    public ApiJobScheduler apiService;
    public Thread workerThread;
    // Bounded queue shared with the QueueWorker thread. It is null before startSession and after
    // stopRecording, and addTouchEvent silently drops events while it is null.
    public ArrayBlockingQueue eventQueue;
    public final static AtomicBoolean screenRecordingActive = new AtomicBoolean(false);
    // Weak references to views, shared by every instance. removeView prunes both the given view
    // and any entries whose view has been collected.
    public final static Vector<WeakReference<View>> trackedViews = new Vector<>();
    // Becomes true partway through initialize, after the mode flags are stored. From then on,
    // repeated initialize calls return early, and the public setters and recording methods stop
    // ignoring calls.
    public final static AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        // Runs when the class is first loaded, before application_ref can be set, so
        // getApplication resolves the Application through ActivityThread reflection here. A
        // failure is printed and swallowed, which leaves the class usable but the stores possibly
        // uninitialised.
        try {
            PrefsStore.init(UserXSdk.getApplication());
            Defaults.init(UserXSdk.getApplication());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Every instance shares RecordingConfig.instance. Only the first construction fills it with
    // the defaults below, and later instances reuse whatever that object holds then.
    public UserXSdk() {
        // lazily create the shared default configuration
        if (RecordingConfig.instance == null) {
            RecordingConfig defaults = new RecordingConfig();
            defaults.recordSessions = true;
            defaults.recordVideo = true;
            defaults.trackTouches = true;
            defaults.trackScreens = true;
            defaults.videoQuality = VideoQuality.LOW;
            defaults.maxStorageBytes = 104857600L;
            defaults.uploadDelayMs = 0L;
            defaults.retryCount = 0;
            defaults.wifiOnly = false;
            defaults.sessionTimeoutMs = -1L;
            defaults.maskInputs = false;
            defaults.trackCrashes = true;
            defaults.trackKeyboard = true;
            defaults.trackWebViews = false;
            defaults.trackFragments = false;
            defaults.measureDuration = false;
            defaults.debugLogging = false;
            defaults.compressVideo = true;
            defaults.frameIntervalMs = 150L;
            RecordingConfig.instance = defaults;
        }
        this.config = RecordingConfig.instance;
        this.recordingStopped = new AtomicBoolean(false);
        this.lifecycleTracker = new ActivityLifecycleTracker();
        this.sessionState = new CaptureGate();
        this.executor = new TaskPool(10);
    }

    // Lazy holder: its static block runs once, on the first read of InstanceHolder.instance, which
    // happens in initialize.
    public static final class InstanceHolder {
        public static final UserXSdk instance;

        static {
            // Publishes the new object through UserXSdk.instance as well, so the static methods
            // that read the outer field see the same object.
            UserXSdk.instance = new UserXSdk();
            Thread.UncaughtExceptionHandler previousHandler = SessionState.defaultHandler;
            // keep the current default handler before installing the crash handler
            SessionState.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous default handler was stored in SessionState.defaultHandler just before,
            // so the reporter installed here can be chained to it.
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter());
            instance = UserXSdk.instance;
        }
    }

    // Reads two stored values. Recording is allowed only when ALLOW_RECORD_SESSION is true
    // (missing counts as true) and ACCOUNT_INACTIVE_TIME is exactly 0. Any non-zero inactivity
    // time blocks recording here, whether or not its window has ended.
    public static boolean isSessionRecordingAllowed() {
        boolean userAllowed = PrefsStore.instance.preferences.getBoolean("ALLOW_RECORD_SESSION", true);

        if (!userAllowed) {
            return false;
        }

        long inactivityTime = PrefsStore.instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0L);

        return inactivityTime == 0L;
    }

    public static void initialize(final Application app, final String key, final boolean startManual, final boolean triggerMode) {
        UserXLog.logInfo("Start initialization" + (startManual ? ", manual mode" : "") + (triggerMode ? ", trigger mode" : ""));

        // Hyphenated hexadecimal UUID layout (8-4-4-4-12) whose version digit must be 3 or 4 and
        // whose variant digit must be 8, 9, a or b (lowercase only).
        String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[34][0-9a-fA-F]{3}-[89ab][0-9a-fA-F]{3}-[0-9a-fA-F]{12}";

        // Only the first 36 characters are matched, so a valid UUID followed by extra text passes,
        // while any key shorter than 36 characters is rejected. The empty and null cases fall
        // through to the next check.
        if (!TextUtils.isEmpty(key) && (key.length() < 36 || !key.substring(0, 36).matches(pattern))) {
            UserXLog.logInfo("ApiKey is not valid");

            return;
        }

        if (TextUtils.isEmpty(key)) {
            UserXLog.logWarning("ApiKey is empty");
            return;
        }

        // The inactivity block applies only while the stored VERSION_CODE equals the running app's
        // version. For example, with an inactive time of 3600000 ms starting at T, a call at
        // T+1000 returns here, while a call after an app update skips the check entirely.
        if (PrefsStore.instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0L) > 0L
                && PrefsStore.instance.preferences.getLong("VERSION_CODE", 0L) == AppInfo.getVersionCode(getApplication())) {
            long inactiveStart = PrefsStore.instance.preferences.getLong("ACCOUNT_INACTIVE_START_TIME", 0L);

            if (PrefsStore.instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0L) + inactiveStart > System.currentTimeMillis()) {
                UserXLog.logWarning("The account is not active");

                return;
            }
        }

        if (initialized.get()) {
            UserXLog.logWarning("UserX already initialized");
            return;
        }

        // A null app argument is replaced by the Application found through ActivityThread.
        final Application application = app != null ? app : findCurrentApplication();

        // The instance InstanceHolder's initializer makes (on its first use).
        final UserXSdk sdk = InstanceHolder.instance;

        sdk.apiService = new ApiJobScheduler(application);
        sdk.screenRecorder = new ImplHolder();
        sdk.sessionState.manualMode.set(startManual);
        SharedPreferences.Editor modeEditor = PrefsStore.instance.preferences.edit();
        modeEditor.putBoolean("LAST_INIT_IN_MANUAL_MODE", startManual);
        modeEditor.apply();
        sdk.sessionState.triggerMode.set(triggerMode);
        initialized.set(true);

        // after an app update the recording permissions are reset
        if (Defaults.resetOnVersionChange()
                && PrefsStore.instance.preferences.getLong("VERSION_CODE", 0L) != AppInfo.getVersionCode(getApplication())) {
            SharedPreferences.Editor sessionEditor = PrefsStore.instance.preferences.edit();
            sessionEditor.putBoolean("ALLOW_RECORD_SESSION", true);
            sessionEditor.apply();
            SharedPreferences.Editor videoEditor = PrefsStore.instance.preferences.edit();
            videoEditor.putBoolean("ALLOW_SAVE_VIDEO", true);
            videoEditor.apply();
        }

        long versionCode = AppInfo.getVersionCode(getApplication());
        SharedPreferences.Editor versionEditor = PrefsStore.instance.preferences.edit();
        versionEditor.putLong("VERSION_CODE", versionCode);
        versionEditor.apply();

        // Runs after the version-change reset, so on an update the default ALLOW_SAVE_VIDEO value
        // overrides the true value written just above.
        if (Defaults.shouldApplyDefaults()) {
            UserXLog.logDebugInfo("UserX", "apply default configs");
            boolean saveVideoAllowed = Defaults.isSaveVideoAllowed();
            SharedPreferences.Editor saveVideoEditor = PrefsStore.instance.preferences.edit();
            saveVideoEditor.putBoolean("ALLOW_SAVE_VIDEO", saveVideoAllowed);
            saveVideoEditor.apply();
            boolean manualVideoRecordEnabled = Defaults.isManualVideoRecordEnabled();
            SharedPreferences.Editor manualVideoEditor = PrefsStore.instance.preferences.edit();
            manualVideoEditor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", manualVideoRecordEnabled);
            manualVideoEditor.apply();
        }

        // Order matters: startVideoRecording logs and does nothing unless startSession has already
        // set sessionStarted.
        sdk.startSession();
        sdk.startVideoRecording();

        // add to background listeners
        application.registerComponentCallbacks(new MemoryTrimCallbacks(sdk));

        // application_ref сохранить!
        application_ref = new WeakReference<>(application);

        // TimeSyncTask runs on the shared AsyncTask pool, off the calling thread.
        AsyncTask
                .THREAD_POOL_EXECUTOR
                .execute(new TimeSyncTask(true));

        try {
            Context context = UserXSdk.getApplication();

            // Re-initialises the store with the now stored application before the API key is
            // written.
            PrefsStore.init(context);
            SharedPreferences.Editor keyEditor = PrefsStore.instance.preferences.edit();
            keyEditor.putString("API_KEY", key);
            keyEditor.apply();

            // The jobs cancelled below include the ids that downloadConfigs (2147483147) and the
            // icon upload in onGoToBackground (2147483146) schedule, so stale jobs are dropped
            // before the config request is queued again.
            JobScheduler mgr = (JobScheduler) instance.apiService.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // cancel pending API jobs
            mgr.cancel(2147483147);
            mgr.cancel(2147483146);
            mgr.cancel(2147483145);

            // загружаем конфиги об остальных параметрах
            instance.downloadConfigs();

            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            BatteryReceiver receiver = new BatteryReceiver();

            // Both receivers are registered on the application context. Any exception from here
            // back to the key write is only logged, so initialize can end with some steps done and
            // others not.
            context.registerReceiver(receiver, batteryFilter);
            IntentFilter connMgr = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            ConnectivityReceiver connectionReceiver = new ConnectivityReceiver();

            context.registerReceiver(connectionReceiver, connMgr);
            UserXLog.logInfo("End initialization");
            EventBus.pushLogEvent("UserX.init end");
        } catch (Exception ex) {
            UserXLog.logExceptionError("UserX", ex);
        }
    }

    // Client parameters are dropped when isSessionRecordingAllowed is false.
    public static void addClientParams(ClientParamsRequest params) {
        if (!isSessionRecordingAllowed()) {
            UserXLog.logDebugInfo("UserX", "addClientParams not allowed!");

            return;
        }

        UserXLog.logDebugInfo("UserX", "addClientParams: " + params.getFirstArg());

        Activity activity = ActivityTracker.getCurrentActivity();

        // With the SDK initialized and an activity in the foreground, the parameters are written
        // directly and no background writing is started.
        if (initialized.get() && activity != null) {
            EventBus.writeClientParams(params.getFirstArg(), params.getSecondArg());

            return;
        }

        AtomicInteger eventCounter = TrackingState.eventCounter;
        String message = String.format("write background event (firstArg: %s)", params.getFirstArg());

        UserXLog.logDebugInfo("UserEventsService", message);

        EventBus.writeClientParams(params.getFirstArg(), params.getSecondArg());

        AtomicBoolean backgroundWriteStarted = TrackingState.backgroundWriteStarted;

        // Background writing is started at most once until the upload runnable in onGoToBackground
        // resets backgroundWriteStarted to false. The next background call after that starts it
        // again.
        if (!backgroundWriteStarted.get()) {
            backgroundWriteStarted.set(true);

            EventBus.startBackgroundWrite();
        }
    }

    // With resetInstance false (the onGoToBackground path) only capture and the event queue are
    // torn down. With true, the lifecycle callbacks, window callbacks, screenshot observer, timers
    // and frame-metrics listener are removed as well.
    public static void stopRecording(boolean resetInstance) {
        UserXLog.logDebugInfo("UserX", "stopRecording requested");
        final UserXSdk sdk = instance;

        if (sdk == null) {
            return;
        }

        // releases internal recorder
        sdk.screenRecorder.getDelegate().stop();
        // Clearing the delegate leaves the next getDelegate call to supply the recorder that
        // startVideoRecording starts.
        sdk.screenRecorder.delegate = null;

        // clear pending event queue
        if (sdk.workerThread != null) {
            // The queue is cleared and nulled only when a worker thread exists. A null queue makes
            // startSession build a fresh queue and worker.
            sdk.workerThread.interrupt();

            if (sdk.eventQueue != null) {
                sdk.eventQueue.clear();
                sdk.eventQueue = null;
            }
        }

        if (resetInstance) {
            // Resetting resumed lets the next startSession replay onActivityResumed for the
            // activity already in the foreground.
            sdk.lifecycleTracker.resumed = false;
            sdk.lifecycleTracker.installed = true;
            ViewBindings.clear();

            // Throwable is caught so a failed unregister does not stop the rest of the teardown.
            try {
                if (sdk.lifecycleTracker.screenshotWatch != null) {
                    sdk.lifecycleTracker.screenshotWatch.resolver
                            .unregisterContentObserver(sdk.lifecycleTracker.screenshotWatch.observer);
                    sdk.lifecycleTracker.screenshotWatch = null;
                }
            } catch (Throwable e) {
                UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "Unable to unregister screenshot watcher! " + e.getMessage());
            }

            sdk.lifecycleTracker.removeWindowCallbacks();
            TimerState timerState = TimerState.getInstance();
            if (timerState.task != null) {
                timerState.task.cancel();
            }
            if (timerState.timer != null) {
                timerState.timer.cancel();
            }

            sdk.lifecycleTracker.removeFrameMetricsListener(ActivityTracker.getCurrentActivity());

            Application application = findCurrentApplication();

            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(sdk.lifecycleTracker);
            }
        }
    }

    // Every call stores the id, the weak map reference and the interval, then sets enabled to
    // false first, so any invalid input leaves map snapshots disabled. For example, a mapViewId of
    // -1 logs a warning and keeps them off.
    public final void setGoogleMap(int mapViewId, Object googleMap, final long copyIntervalMs) {
        if (!this.initialized.get()) {
            return;
        }

        MapSnapshotter.mapViewId = mapViewId;
        MapSnapshotter.viewRef = (googleMap == null ? null : new WeakReference<>(googleMap));
        MapSnapshotter.minIntervalMs = copyIntervalMs;
        MapSnapshotter.enabled = false;

        String errorMsg = null;

        if (mapViewId <= -1 || MapSnapshotter.viewRef == null || MapSnapshotter.viewRef.get() == null) {
            errorMsg = "containerId is not valid or googleMap is null";
        } else {
            Class gmapFw = MapSnapshotter.viewRef.get().getClass();
            String googleMapClassName = gmapFw.getName();

            // The class name is compared as a string, an exact match, so no compile-time Maps
            // dependency is needed and a subclass of GoogleMap is rejected.
            if (googleMapClassName.equals("com.google.android.gms.maps.GoogleMap")) {
                MapSnapshotter.enabled = true;
            } else {
                errorMsg = "googleMap must be of type GoogleMap";
            }
        }

        if (errorMsg != null) {
            UserXLog.logWarning(errorMsg);
        }
    }

    public final void removeView(View view) {
        if (!this.initialized.get()) {
            return;
        }

        Iterator<WeakReference<View>> iter = this.trackedViews.iterator();

        while (iter.hasNext()) {
            View v = iter.next()
                    .get();

            if (v == null || v == view) {
                iter.remove();
            }
        }
    }

    // Unlike setGoogleMap, this leaves mapViewId and minIntervalMs unchanged and only replaces the
    // map reference and the fragment reference.
    public final void setSupportMapFragment(Object supportMapFragment, Object googleMap) {
        if (!this.initialized.get()) {
            return;
        }

        // получаю доступ к карте
        MapSnapshotter.viewRef = (googleMap == null ? null : new WeakReference<>(googleMap));

        MapSnapshotter.enabled = false;

        String errorMsg = null;

        if (supportMapFragment == null || MapSnapshotter.viewRef == null || MapSnapshotter.viewRef.get() == null) {
            errorMsg = "supportMapFragment is null or googleMap is null";
        } else {
            Class gmapFw = MapSnapshotter.viewRef.get().getClass();
            String googleMapClassName = gmapFw.getName();
            // forName returns null when the Maps library is absent, and that case takes the error
            // branch.
            Class smfClass = ReflectionUtils.forName("com.google.android.gms.maps.SupportMapFragment");

            if (googleMapClassName.equals("com.google.android.gms.maps.GoogleMap") &&
                    smfClass != null && smfClass.isInstance(supportMapFragment)) {
                MapSnapshotter.enabled = true;
                MapSnapshotter.mapFragmentRef = new WeakReference<>(supportMapFragment);
            } else {
                errorMsg = "googleMap must be of type GoogleMap or supportMapFragment must be of type SupportMapFragment";
            }
        }

        if (errorMsg != null) {
            UserXLog.logWarning(errorMsg);
        }
    }

    // The MapView class is found by reflection. When the library is missing or the object is of
    // another type, nothing is stored and the previous Yandex settings stay in place.
    public final void setYandexMapView(Object yandexMapView, long copyIntervalMs, boolean cameraCheckEnabled) {
        int mapViewId = MapSnapshotter.mapViewId;

        Class clazz = ReflectionUtils.forName("com.yandex.mapkit.mapview.MapView");

        if (clazz == null || !clazz.isInstance(yandexMapView)) {
            UserXLog.logWarning("yandexMapView must be of type MapView");

            return;
        }

        MapSnapshotter.yandexCopyIntervalMs.set(copyIntervalMs);
        MapSnapshotter.cameraCheckEnabled.set(cameraCheckEnabled);
        MapSnapshotter.yandexViewRef = new WeakReference<>(yandexMapView);
    }

    // The interval is stored and snapshots disabled before the type check, so a rejected view
    // still leaves them off with the new interval.
    public final void setGoogleMapView(long copyIntervalMs, Object googleMapView) {
        if (!this.initialized.get()) {
            return;
        }

        MapSnapshotter.minIntervalMs = copyIntervalMs;
        MapSnapshotter.enabled = false;

        Class clazz = ReflectionUtils.forName("com.google.android.gms.maps.MapView");

        if (clazz == null || !clazz.isInstance(googleMapView)) {
            UserXLog.logWarning("googleMapView must be of type MapView");

            return;
        }

        // The GoogleMap is read from the MapView's field named map. Snapshots are enabled only
        // when that field holds a value.
        MapSnapshotter.viewRef = new WeakReference<>(ReflectionUtils.getFieldValue(googleMapView, "map"));

        if (MapSnapshotter.viewRef.get() != null) {
            MapSnapshotter.enabled = true;
            MapSnapshotter.mapViewRef = new WeakReference<>(googleMapView);
        }
    }

    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "MethodWithMultipleReturnPoints"})
    public final boolean startSession() {
        // In automatic mode the session starts whenever recording is allowed. In manual mode it
        // also needs manualStartAccepted. In either mode a disallowed recording returns false.
        if (this.sessionState.manualMode.get() || !isSessionRecordingAllowed()) {
            if (!isSessionRecordingAllowed()) {
                UserXLog.logDebugInfo("UserX", "tracking session not allowed");
                return false;
            }

            AtomicBoolean manualMode = this.sessionState.manualMode;

            if (!manualMode.get() || !manualMode.get() || !this.sessionState.manualStartAccepted.get()) {
                UserXLog.logDebugInfo("UserX", "tracking session not allowed");
                return false;
            }
        }

        // set session started
        this.sessionState.sessionStarted.set(true);

        if (this.eventQueue == null) {
            // 1000 events max in queue
            this.eventQueue = new ArrayBlockingQueue(1000);
        }

        // A new worker is created when none exists or the previous one was interrupted (as
        // stopRecording does) or has finished. It always drains the current eventQueue.
        if (this.workerThread == null || this.workerThread.isInterrupted() || !this.workerThread.isAlive()) {
            this.workerThread = new Thread(new QueueWorker(this.eventQueue));
            this.workerThread.start();
        }

        Application application = findCurrentApplication();

        // remove old registration
        application.unregisterActivityLifecycleCallbacks(this.lifecycleTracker);

        this.lifecycleTracker.installed = false;
        // add callbacks
        application.registerActivityLifecycleCallbacks(this.lifecycleTracker);

        // set frame metrics listener
        boolean measureDuration = this.config.measureDuration;

        // Frame metrics exist only from API 24 (N). Any listener on the current activity is
        // removed before a new one is created, with the measureDuration flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.lifecycleTracker.removeFrameMetricsListener(ActivityTracker.getCurrentActivity());
            this.lifecycleTracker.frameMetricsListener = new FrameMetricsListener(measureDuration);
        }

        Activity currentActivity = ActivityTracker.getCurrentActivity();

        // handle activity resume if not resumed yet
        if (!this.lifecycleTracker.resumed && currentActivity != null) {
            this.lifecycleTracker.onActivityResumed(currentActivity);
        }

        UserXLog.logDebugInfo("UserX", "tracking session started");

        return true;
    }

    // Does nothing without the scheduler's context. Otherwise it serializes a ClientConfigsRequest
    // to JSON and schedules a REQUEST_CONFIGS call under job id 2147483147. A serialization or
    // scheduling error is only logged.
    public final void downloadConfigs() {
        if (this.apiService.context == null) {
            EventBus.pushLogEvent("DownloadConfigs: empty context");
            UserXLog.logDebugInfo("ApiService", "requested DownloadConfigs with empty context! Exit.");
            return;
        }

        EventBus.pushLogEvent("DownloadConfigs: start");

        UserXLog.logDebugInfo("ApiService", "Initiated configs download");

        try {
            String jsonData = AppUtils.toJsonString(new ClientConfigsRequest(this.apiService.context));
            HashMap data = new HashMap<>();

            data.put("ACTION", ApiAction.REQUEST_CONFIGS.name());
            data.put("REQUEST", jsonData);
            this.apiService.scheduleApiCall(data, false, 2147483147);
        } catch (Exception ex) {
            UserXLog.logExceptionError("ApiService", ex);
        }
    }

    // Only levels at or above TRIM_MEMORY_UI_HIDDEN stop capture and trigger an upload. A lower
    // level, such as TRIM_MEMORY_RUNNING_MODERATE, at most records an ON_TRIM_MEMORY event and
    // returns.
    public final void onGoToBackground(int level) {
        UserXLog.logDebugInfo("UserX", "onGoToBackground, memoryLevel: " + level);

        AtomicLong lastKeyPress = SystemEventReporter.LAST_KEY_PRESS_TIME;

        // Sampled before stopRecording, and it chooses between a full session upload and a
        // video-only upload further down.
        boolean needUploadSession = EventBus.eventCount.get() > 0;

        if (needUploadSession) {
            EventBus.pushSystemEvent("ON_TRIM_MEMORY", "level", String.valueOf(level));
        }

        // using stored app reference!
        final Application application = getApplication();

        if (application == null) {
            return;
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // stop recording, keep lifecycle callbacks
            stopRecording(false);

            // clear references
            ScreenshotUtils.mainBitmapCache = null;
            ScreenshotUtils.pixelCopyBitmapCache = null;
            ScreenshotUtils.userSurfaceViews.clear();
            // clear map related temporary objects
            MapSnapshotter.yandexBitmap = null;
            MapSnapshotter.cachedBitmap = null;

            ActivityInfo2 lastInfo = ActivityTracker.lastActivityInfo;

            if (lastInfo != null) {
                lastInfo.view = null;
            }

            DeviceScreenObserver.currentScreen = null;

            if (needUploadSession) {
                final TaskPool pool = this.executor;

                // Runs on the TaskPool executor, off the trim callback, and reads the SDK through
                // UserXSdk.instance.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        UserXLog.logDebugInfo("UserX", "initiated data upload");

                        boolean needUploadIcon = PrefsStore.instance.preferences.getBoolean("NEED_TO_UPLOAD_APP_ICON", false);

                        if (needUploadIcon) {
                            ApiJobScheduler iconScheduler = UserXSdk.instance.apiService;
                            HashMap data = new HashMap<>();

                            data.put("ACTION", ApiAction.UPLOAD_ICON.name());
                            iconScheduler.scheduleApiCall(data, false, 2147483146);
                        }

                        ApiJobScheduler.enabled.set(true);

                        UserXLog.logDebugInfo("ApiService", "setShouldContinue: true");

                        // Reset here so the next background addClientParams call starts background
                        // writing again.
                        TrackingState.backgroundWriteStarted.set(false);

                        final UserXSdk sdk = UserXSdk.instance;

                        // In trigger mode an unmarked session is deleted before finalizing, so
                        // only sessions with markedToUpload set are kept for upload. The mark is
                        // then cleared for the next session.
                        boolean markToUpload = sdk.sessionState.isTriggerMode();

                        if (markToUpload) {
                            UserXLog.logDebugInfo("UserX", "is in trigger mode");

                            if (sdk.sessionState.markedToUpload.get()) {
                                UserXLog.logDebugInfo("UserX", "session marked to upload");
                            } else {
                                UserXLog.logDebugInfo("UserX", "not marked to upload, delete session and try to upload previous sessions");
                                EventBus.deleteCurrentStream();
                            }
                        }

                        // The finalized buffer is handed to uploadSession. An upload error is
                        // logged and does not propagate.
                        String buffer = EventBus.finalizeStream(application, markToUpload);

                        sdk.sessionState.markedToUpload.set(false);

                        try {
                            sdk.apiService.uploadSession(buffer, false);
                        } catch (Exception ex) {
                            UserXLog.logExceptionError("UserX", ex);
                        }
                    }
                };

                ((ThreadPoolExecutor) pool.executor).execute(runnable);
            } else {
                UserXLog.logDebugInfo("UserX", "trimMemory with empty stream, upload session ignored");
                UserXLog.logDebugInfo("UserX", "trying to upload video only");

                try {
                    // A null buffer with true asks the scheduler to upload recorded video only,
                    // because the event stream is empty.
                    this.apiService.uploadSession(null, true);
                } catch (Exception ex) {
                    UserXLog.logExceptionError("UserX", ex);
                }
            }
        }
    }

    // Refused in manual session mode. Otherwise it needs initialization and the stored
    // MANUAL_VIDEO_RECORD_ENABLED flag. Even then capture starts only if startVideoRecording's own
    // session checks pass.
    public final void startScreenRecording() {
        UserXLog.logDebugInfo("UserX", "startScreenRecording requested");

        if (this.sessionState.manualMode.get()) {
            UserXLog.logDebugInfo("UserX", "Manual video recording not allowed in manual session mode");

            return;
        }

        if (!this.initialized.get()) {
            return;
        }

        if (instance == null) {
            return;
        }

        if (PrefsStore.isManualVideoRecordEnabled()) {
            AtomicLong lastKeyPress = SystemEventReporter.LAST_KEY_PRESS_TIME;

            EventBus.pushSystemEvent("MANUAL_VIDEO_RECORDING", "action", "START");
            UserXLog.logDebugInfo("UserX", "startScreenRecording applied");
            this.recordingStopped.set(false);
            this.screenRecordingActive.set(true);

            startVideoRecording();
        }
    }

    // Same guards as startScreenRecording. forwardEvent decides whether a MANUAL_VIDEO_RECORDING
    // STOP event is recorded after capture stops.
    public final void stopScreenRecording(boolean forwardEvent) {
        UserXLog.logDebugInfo("UserX", "stopScreenRecording requested");

        if (this.sessionState.manualMode.get()) {
            UserXLog.logDebugInfo("UserX", "Manual video recording not allowed in manual session mode");

            return;
        }

        if (!this.initialized.get()) {
            return;
        }

        if (instance == null) {
            return;
        }

        if (PrefsStore.isManualVideoRecordEnabled()) {
            this.screenRecorder.getDelegate().stop();
            this.screenRecorder.delegate = null;
            this.recordingStopped.set(true);
            this.screenRecordingActive.set(false);
            UserXLog.logDebugInfo("UserX", "stopScreenRecording applied");

            if (forwardEvent) {
                AtomicLong lastKeyPress = SystemEventReporter.LAST_KEY_PRESS_TIME;

                EventBus.pushSystemEvent("MANUAL_VIDEO_RECORDING", "action", "STOP");
            }
        }
    }

    public final void startVideoRecording() {
        String logMessage;

        // manual or auto mode & screen recording config value true
        if (this.sessionState.sessionStarted.get()) {
            AtomicBoolean manualMode = this.sessionState.manualMode;

            // Same gate as startSession: allowed recording in automatic mode, or allowed recording
            // plus an accepted manual start in manual mode. CaptureGate.isScreenRecordingAllowed
            // is checked after it.
            if (!manualMode.get() && isSessionRecordingAllowed()
                    || isSessionRecordingAllowed() && manualMode.get() && manualMode.get() && this.sessionState.manualStartAccepted.get()) {
                if (!CaptureGate.isScreenRecordingAllowed()) {
                    logMessage = "video recording not allowed: allowScreenRecording is false";
                } else {
                    this.screenRecorder.getDelegate().start();
                    logMessage = "video recording started";
                }
            } else {
                logMessage = "video recording not allowed: session recording not allowed or manual start event not accepted";
            }
        } else {
            logMessage = "Unable to start video recording without session recording!";
        }

        UserXLog.logDebugInfo("UserX", logMessage);
    }

    // Before initialization the title is only saved. Each call overwrites it, so only the last
    // title is kept.
    public final void registerScreen(String screenTitle) {
        if (!this.initialized.get()) {
            UserXLog.logDebugInfo("UserX", "Screen registration holded, UserX not initialed or no valid activity. Title: " + screenTitle);
            DeviceScreenObserver.lastManualTitle = screenTitle;

            return;
        }

        DeviceScreenObserver.reportManualScreen(screenTitle);
    }

    // Blocks while the queue is full and throws InterruptedException if interrupted while waiting.
    // Events are dropped silently while the queue is null.
    public final void addTouchEvent(ScreenGroup activity, NativeViewInfo viewInfo, GestureType gestureType) throws InterruptedException {
        if (this.eventQueue != null) {
            this.eventQueue.put(
                    new QueuedEvent(
                            EventType.TOUCH,
                            gestureType,
                            activity,
                            viewInfo
                    )
            );
        }
    }

    // Calls the static currentApplication method of the hidden ActivityThread class. Any
    // reflection failure is swallowed, and the result is null.
    public static Application findCurrentApplication() {
        try {
            // ActivityThread is a hidden framework class, so it is reached via reflection
            Class clazz = ReflectionUtils.forName("android.app.ActivityThread");
            Method m_currentActivityThread = clazz.getMethod("currentApplication");
            Object activityThread = m_currentActivityThread.invoke(null, (Object[]) null);

            if (activityThread != null) {
                return (Application) activityThread;
            }
        } catch (Exception ex) {
        }

        return null;
    }

    // Prefers the Application saved by initialize. Before that reference is set, or after it has
    // been collected, it resolves the Application through reflection again.
    public static Application getApplication() {
        if (application_ref != null && application_ref.get() != null) {
            return application_ref.get();
        } else {
            return findCurrentApplication();
        }
    }
}
