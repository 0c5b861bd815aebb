/*
 * Runnable that resyncs trusted time: it points the TimeProvider at the configured time source,
 * resets, initializes and syncs it, optionally clears three cached preference keys, caches the
 * result and then releases EventBus. The EventBus release runs both on success and in the
 * Exception handler.
 */
package app.monitor;

import android.app.Application;

public final class TimeSyncTask implements Runnable {
    public final boolean clearCache;

    public TimeSyncTask(boolean clearCache) {
        this.clearCache = clearCache;
    }

    @Override
    public final void run() {
        try {
            UserXLog.logDebugInfo("TimerHelper", "syncTime start");
            long startTime = System.currentTimeMillis();
            Application app = UserXSdk.getApplication();
            TimeProvider provider = TimeProvider.instance;
            String source = pro.userx.Environment.getTimeSource();
            // Only the host assignment is done under the provider's lock; reset, init2 and sync
            // run after the lock is released.
            synchronized (provider) {
                provider.ntpHost = source;
            }
            provider.reset();
            provider.init2(app);
            provider.sync();
            if (clearCache) {
                FragmentInjector injected = TimeProvider.cache.holder;
                if (injected != null) {
                    // The holder must be a PreferencesHolder; any other type throws here and lands
                    // in the catch below.
                    PreferencesHolder holder = (PreferencesHolder) injected;
                    holder.preferences.edit().remove("cached_boot_time").apply();
                    holder.preferences.edit().remove("cached_device_uptime").apply();
                    holder.preferences.edit().remove("cached_sntp_time").apply();
                }
            }
            // The keys are removed before cacheTrueTime runs, so anything it writes afterwards is
            // not cleared.
            provider.cacheTrueTime();
            long processingTime = System.currentTimeMillis() - startTime;
            EventBus.release();
            UserXLog.logDebugInfo("TimerHelper", "syncTime finished, processingTime: " + processingTime);
        } catch (Exception e) {
            EventBus.release();
            UserXLog.logDebugError("TimerHelper", "syncTime error, msg: " + e.getMessage());
        }
    }
}
