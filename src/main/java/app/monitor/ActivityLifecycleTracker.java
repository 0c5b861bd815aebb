/*
 * Drives session recording from the activity lifecycle. It counts resumed activities to detect
 * when the app goes to the background. A resume starts the session and recording, publishes the
 * screen and schedules the activity-check timer and window-callback install. A pause undoes the
 * per-activity pieces. State shared across callbacks includes resumedCount, inBackground,
 * lastPausedTime, screenshotWatch and the TimerState singleton, all touched on the main thread.
 * Background detection depends on order: a pause that reaches zero posts backgroundRunnable after
 * 2 s, and a resume inside that window cancels it.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import app.hooks.UiLoopHook;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ActivityStreamEvent;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Bound to the main looper, so the background and install runnables run on the same thread as
     * the lifecycle callbacks and can read the counters without locking.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed-realtime stamp of the latest pause, used by onActivityResumed for its 3 s and 20 s
     * gap checks. While it is 0, the first gap equals the whole uptime since boot.
     */
    public long lastPausedTime = 0L;
    /**
     * Built lazily by getScreenshotWatch and set to null on pause after its observer is
     * unregistered, so each resume registers a fresh watcher.
     */
    public ScreenshotWatcher screenshotWatch;
    public boolean installed = false;
    /**
     * Weak references to every gesture wrapper installed, so removeWindowCallbacks can restore the
     * original callbacks on pause.
     */
    public final ArrayList<WeakReference<GestureWindowCallback>> windowCallbacks = new ArrayList<>();

    public int resumedCount = 0;
    /**
     * Starts true so the very first resume only flips it and has no pending background runnable to
     * cancel.
     */
    public boolean inBackground = true;
    public boolean resumed;


    @Override public final void onActivityPaused(Activity activity) {
        // When the count hits zero, background is declared only if no resume arrives within 2 s.
        // For example, A pauses (1→0) and B resumes 300 ms later (0→1): the resume removes the
        // runnable and the app never counts as backgrounded.
        resumedCount--;
        if (resumedCount == 0) {
            mainHandler.postDelayed(backgroundRunnable, 2000L);
        }

        UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "onActivityPaused " + activity.getClass());
        UiLoopHook.clear();
        // Only clears lastActivityInfo when it still points at this activity, so a late pause of
        // an old activity cannot wipe the record of a newer one already resumed.
        ActivityTracker.cachedActivityInfo = new ActivityInfo2(System.currentTimeMillis(), null, null, activity.toString(), false);
        if (ActivityTracker.lastActivityInfo != null && ActivityTracker.lastActivityInfo.activity != null &&
                activity == ActivityTracker.lastActivityInfo.activity) {
            ActivityTracker.lastActivityInfo = null;
            UserXLog.logDebugInfo("ActivityService", "activityHolder cleared");
        }
        ActivityStreamEvent ev = new ActivityStreamEvent(SystemClock.elapsedRealtime(), null, userx.ActivityPhase.PAUSE);
        EventBus.pushEvent(ev);

        try {
            if (screenshotWatch != null) {
                // Unregistering before nulling matters, because the next resume builds a new
                // watcher and would otherwise leave the old observer attached.
                screenshotWatch.resolver.unregisterContentObserver(screenshotWatch.observer);
                screenshotWatch = null;
            }
        } catch (Throwable e) {
            UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "Unable to unregister screenshot watcher! " + e.getMessage());
        }

        lastPausedTime = SystemClock.elapsedRealtime();
        removeWindowCallbacks();
        // The task and the timer are both cancelled so no activity check keeps firing while
        // nothing is resumed. The next resume schedules fresh ones.
        TimerState timerState = TimerState.getInstance();
        TimerTask task = timerState.task;
        if (task != null) {
            task.cancel();
        }
        Timer timer = timerState.timer;
        if (timer != null) {
            timer.cancel();
        }
        removeFrameMetricsListener(activity);
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "onActivityCreated " + activity.getClass());
        // Only builds the watcher here; the content observer is registered later, on resume.
        getScreenshotWatch(activity);
    }

    @Override public final void onActivityStarted(Activity activity) {
        UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "onActivityStarted " + activity.getClass());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // A count of 1 means this is the first visible activity. If the app was marked background
        // it simply returns to foreground; otherwise a pause just posted backgroundRunnable, and
        // it is cancelled.
        resumedCount++;
        if (resumedCount == 1) {
            if (inBackground) {
                inBackground = false;
            } else {
                mainHandler.removeCallbacks(backgroundRunnable);
            }
        }
        ApiJobScheduler.enabled.set(false);
        UserXLog.logDebugInfo("ApiService", "setShouldContinue: false");
        UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "onActivityResumed " + activity.getClass());

        resumed = true;
        try {
            // The stamp is offset by 30 ms; any failure is swallowed so the rest of the resume
            // still runs.
            ActivityTracker.lastActivityInfo = new ActivityInfo2(System.currentTimeMillis() + 30, null, activity, activity.toString(), true);
        } catch (Throwable ignored) {
        }
        final UserXSdk sdkInstance = UserXSdk.instance;
        // Everything in this branch needs startSession to return true. The screen-state refresh at
        // the end of the method runs either way.
        boolean canStart = sdkInstance.startSession();
        boolean newActivity = false;
        if (canStart) {
            sdkInstance.startVideoRecording();

            // A gap over 3 s counts as a new visit: recording that was stopped manually is stopped
            // for real, and a new UUID id and a zeroed event counter are issued. Pausing at 10 000
            // ms and resuming at 12 000 keeps the id; resuming at 14 500 (gap 4 500) creates a new
            // one.
            if (SystemClock.elapsedRealtime() - lastPausedTime > 3000L) {
                UserXSdk sdk = UserXSdk.instance;
                if (sdk.recordingStopped != null && sdk.recordingStopped.get()) {
                    UserXLog.logDebugInfo("UserX", "force manual stop");
                    sdk.stopScreenRecording(false);
                    if (!sdk.sessionState.suppressed.get()) {
                        EventBus.pushSystemEvent("MANUAL_VIDEO_RECORDING", "action", "STOP");
                    }
                }
                ActivityTracker.lastActivityName = UUID.randomUUID().toString();
                UserXLog.logDebugInfo("ActivityService", "new activityId generated: " + ActivityTracker.lastActivityName);
                TrackingState.eventCounter.set(0);
                newActivity = true;
            }
            String activityId = ActivityTracker.lastActivityName;
            EventBus.pushEvent(new ActivityStreamEvent(SystemClock.elapsedRealtime(), activityId, userx.ActivityPhase.RESUME));
            UiLoopHook.clear();
            // Looked up by reflection, so activities without getSupportFragmentManager yield null
            // and the hook is just cleared.
            Object fm = ReflectionUtils.invokeMethod(activity, "getSupportFragmentManager");
            if (fm == null) {
                UiLoopHook.clear();
            } else {
                UiLoopHook.fragmentManager = fm;
            }

            // The first install attempt comes 700 ms after resume. installRunnable keeps retrying
            // every 700 ms until a current activity exists.
            mainHandler.postDelayed(installRunnable, 700L);

            final DeviceScreenHolder last = DeviceScreenObserver.currentScreen;
            // The screen is published only when recording is allowed and the class simple name is
            // not on the ignore list.
            final boolean allowed = UserXSdk.isSessionRecordingAllowed() &&
                    !DeviceScreenObserver.isIgnoredClass(activity.getClass().getSimpleName());
            if (allowed) {
                String title = activity.getTitle() == null ? null : activity.getTitle().toString();
                DeviceScreenHolder current = new DeviceScreenHolder(activity.toString(), title, activity.getClass().getSimpleName(), DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
                DeviceScreenObserver.currentScreen = current;
                DeviceScreenObserver.publishScreen(current);
            }

            try {
                // getScreenshotWatch returns null when construction fails, which skips
                // registration. The observer watches the external images URI with descendants
                // included.
                if (getScreenshotWatch(activity) != null) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    screenshotWatch.resolver.registerContentObserver(uri, true, screenshotWatch.observer);
                }
            } catch (Throwable e) {
                UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "Unable to register screenshot watcher! " + e.getMessage());
            }

            Callback callback = new Callback(ActivityLifecycleTracker.this) {
            };
            // The old task and timer are cancelled before replacing them, so at most one activity
            // check is scheduled. The new one first runs after 700 ms, then every 300 ms.
            final TimerState stateInstance = TimerState.getInstance();
            TimerTask task = stateInstance.task;
            if (task != null) {
                task.cancel();
            }
            Timer timer = stateInstance.timer;
            if (timer != null) {
                timer.cancel();
            }
            stateInstance.task = new ActivityCheckTask(stateInstance, callback);
            (stateInstance.timer = new Timer()).schedule(stateInstance.task, 700L, 300L);

            // Attached only when a listener already exists and the API level is 24 or higher. new
            // Handler() binds to the calling main thread's looper.
            if (frameMetricsListener != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        Window window = activity.getWindow();
                        window.addOnFrameMetricsAvailableListener(frameMetricsListener, new Handler());
                        UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", ("onFrameMetricsAvailableListener installed, " + (frameMetricsListener == null ? "null" : "not null")));

                    }
                } catch (Exception e) {
                    UserXLog.logErrorWithThrowable("UserXActivityLifecycleCallbacks", "unable to addOnFrameMetricsAvailableListener!", e);
                }
            }

            // A manual title held back while no screen was active is reported now and then
            // dropped, so it is reported only once.
            if (DeviceScreenObserver.lastManualTitle != null) {
                UserXLog.logDebugInfo("DeviceScreenObserverService", ("Registering holded screen: " + DeviceScreenObserver.lastManualTitle));
                DeviceScreenObserver.reportManualScreen(DeviceScreenObserver.lastManualTitle);
                DeviceScreenObserver.lastManualTitle = null;
            }

            // Configs and time sync are refreshed only on a new visit after more than 20 s away,
            // and only if the stored stamp is unset or over 20 s old. A gap of 25 s with a stamp
            // set 10 s ago skips both.
            if (newActivity && SystemClock.elapsedRealtime() - lastPausedTime > 20000L) {
                long lastStamp = PrefsStore.instance.preferences.getLong("LAST_CONFIGS_REQUEST_STAMP", 0L);
                if (lastStamp == 0L || System.currentTimeMillis() - lastStamp > 20000L) {
                    sdkInstance.downloadConfigs();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new TimeSyncTask(false));
                }
            }

        }
        final DeviceScreenHolder lastRef = DeviceScreenObserver.currentScreen;
        // Screen state is refreshed on every resume, even when the session could not start.
        DeviceScreenObserver.pendingScreen = AppVersions.getScreenState(activity);
        UserXLog.logDebugInfo("DeviceScreenObserverService", "refresh DisplaySize, success: " + (DeviceScreenObserver.pendingScreen != null));
    }

    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public final void onActivityStopped(Activity activity) {
        UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "onActivityStopped " + activity.getClass());
    }

    @Override public final void onActivityDestroyed(Activity activity) {
        UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "onActivityDestroyed " + activity.getClass());
    }

    /**
     * Returns the cached watcher when present. Otherwise it creates one from this activity's
     * resolver; if that throws, the field stays null and null is returned.
     */
    public final ScreenshotWatcher getScreenshotWatch(Activity activity) {
        if (screenshotWatch != null) {
            return screenshotWatch;
        }
        try {
            screenshotWatch = new ScreenshotWatcher(activity.getContentResolver(), new ScreenshotListener());
        } catch (Exception e) {
            UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "Unable to instantiate ScreenshotWatch! Msg: " + e.getMessage());
        }
        return screenshotWatch;
    }


    public FrameMetricsListener frameMetricsListener = null;

    /**
     * Does nothing for a null activity, a missing listener or an API level below 24. Removal
     * errors are logged, never thrown.
     */
    public final void removeFrameMetricsListener(final Activity activity) {
        try {
            if (activity != null && frameMetricsListener != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Window window = activity.getWindow();
                    window.removeOnFrameMetricsAvailableListener(frameMetricsListener);
                    UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "onFrameMetricsAvailableListener removed");

                }
            }
        } catch (Exception e) {
            UserXLog.logDebugError("UserXActivityLifecycleCallbacks", "unable to removeOnFrameMetricsAvailableListener! Msg: " + e.getMessage());
        }
    }

    public final Runnable backgroundRunnable = new Runnable() {
        @Override
        public final void run() {
            // Rechecks the count at run time in case a resume slipped in. The inBackground guard
            // makes onGoToBackground fire once per background period.
            if (resumedCount == 0) {
                UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", "looks like app in background");
                if (!inBackground) {
                    inBackground = true;
                    UserXSdk.instance.onGoToBackground(20);
                }
            }
        }
    };

    public final Runnable installRunnable = new Runnable() {
        @Override public final void run() {
            Activity activity = ActivityTracker.getCurrentActivity();
            // No current activity yet, so it retries on the same 700 ms cadence instead of giving
            // up.
            if (activity == null) {
                mainHandler.postDelayed(installRunnable, 700L);
            } else {
                installCallbacks(ActivityLifecycleTracker.this);
            }

        }
    };

    /**
     * Walks the current activity's root windows. Popup windows get a touch installer; each other
     * window whose Window object can be reached by reflection has its callback wrapped in a
     * GestureWindowCallback. Any Throwable aborts the remaining windows and is logged.
     */
    public static void installCallbacks(final ActivityLifecycleTracker tracker) {
        if (!tracker.installed) {
            try {
                final Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    for (final ViewInfo info : userx.UiHelper.getRootWindows(activity)) {
                        View rootView = info.view;
                        String installed;

                        // The class name is matched case-insensitively on the substring
                        // "popupwindow".
                        if (rootView.getClass().getName().toLowerCase().contains("PopupWindow".toLowerCase())) {
                            PopupMenuTouchInstaller.install(rootView, info.layoutParams);
                            installed = "PopupMenuTouchListener installed";
                        } else {
                            // The Window is read from the mWindow field, falling back to the
                            // this$0 outer reference. Roots where neither yields a Window are
                            // skipped.
                            Object target = ReflectionUtils.getFieldValue(rootView, "mWindow");
                            if (target == null) {
                                target = ReflectionUtils.getFieldValue(rootView, "this$0");
                            }
                            if (!(target instanceof Window)) continue;
                            Window windowRef = (Window) target;

                            Window.Callback existing = windowRef.getCallback();
                            Object appName = ReflectionUtils.getFieldValue(windowRef, "mAppName");
                            // Skipping already-wrapped callbacks keeps repeated installs from
                            // stacking wrappers.
                            if (existing instanceof GestureWindowCallback) continue;
                            // Windows whose mAppName does not end with this activity's class name
                            // belong elsewhere and are left alone.
                            if (appName != null && !appName.toString().endsWith(activity.getClass().getName()))
                                continue;
                            // The wrapper keeps the original callback so resetCallback can put it
                            // back later.
                            GestureWindowCallback windowCallback = new GestureWindowCallback(activity, existing);
                            tracker.windowCallbacks.add(new WeakReference<>(windowCallback));
                            windowRef.setCallback(windowCallback);
                            installed = "WindowCallback installed, originalClassName: " + existing.getClass().getName();
                        }
                        UserXLog.logDebugInfo("UserXActivityLifecycleCallbacks", installed);
                    }
                    UserXSdk.instance.screenRecorder.getFrameStats().onWindowCallbacksInstalled();
                }
            } catch (Throwable e) {
                UserXLog.logExceptionError("UserXActivityLifecycleCallbacks", e);
            }
        }
    }

    /**
     * Each live wrapper restores its original callback and its reference is cleared. Every entry
     * fetched is removed, including ones already collected, so the list does not grow across
     * pauses.
     */
    public final void removeWindowCallbacks() {
        for (Iterator<WeakReference<GestureWindowCallback>> iterator = windowCallbacks.iterator(); iterator.hasNext(); ) {
            WeakReference<GestureWindowCallback> windowCallbackRef = null;
            try {
                windowCallbackRef = iterator.next();
                if (windowCallbackRef != null && windowCallbackRef.get() != null) {
                    windowCallbackRef.get().resetCallback();
                    windowCallbackRef.clear();
                }
            } catch (Exception e) {
                UserXLog.logDebugWarning("UserXActivityLifecycleCallbacks", "removeCallback err! Msg: " + e.getMessage());
            }

            if (windowCallbackRef != null) {
                iterator.remove();
            }
        }
    }


    public boolean memoryTrimmed;

    /** The activity check's callback: the tracker whose window callbacks it installs again. */
    public static class Callback implements TimerState.Callback {
        public final ActivityLifecycleTracker outer;

        public Callback(ActivityLifecycleTracker outer) {
            this.outer = outer;
        }
    }
}
