// Stands in for the UserX session-recording SDK's cache of the last network time (pro.userx, not on
// a public registry): kept in the preferences of its holder (app.monitor.PreferencesHolder).
package storage;

import android.os.SystemClock;
import app.monitor.FragmentInjector;
import app.monitor.NtpClock;
import app.monitor.PreferencesHolder;

public final class TimeCache {
    public FragmentInjector holder;

    public TimeCache(int unused, int unusedMask) {}

    public boolean isEmpty() {
        return holder == null;
    }

    /** Keeps the synced network time, the device uptime it was taken at and the boot time they give. */
    public void save(NtpClock clock) {
        if (isEmpty()) return;
        long sntpTime = clock.clockOffset.get();
        long deviceUptime = clock.roundTripDelay.get();
        ((PreferencesHolder) holder).preferences.edit()
                .putLong("cached_boot_time", sntpTime - deviceUptime)
                .putLong("cached_device_uptime", deviceUptime)
                .putLong("cached_sntp_time", sntpTime)
                .apply();
    }
}
