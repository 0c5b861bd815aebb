/*
 * Supplies network-corrected wall-clock time. sync sends one SNTP request over UDP port 123 and
 * rejects replies that fail the delay, dispersion, mode, stratum, leap and freshness checks. It
 * then passes the sample to the shared NtpClock, marks it synced, and saves it through the
 * TimeCache. now adds the device uptime that has passed since the sample to the stored time. It
 * takes the values from the in-memory clock after a sync in this process, or otherwise from
 * preferences reached through cache.holder, which init2 sets. isInitialized decides whether either
 * source can be used.
 */
package app.monitor;

import static app.monitor.UserXLog.logDebugInfo;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import storage.TimeCache;
import userx.FormattedIoException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TimeProvider {

    public static final float rootDelayLimit = 100F;
    public static final float rootDispersionLimit = 100F;
    /**
     * sync copies this into a local at its start; relaxResponseDelay raises it from 750 ms to 4000
     * ms.
     */
    public static int responseDelayLimit = 750;
    /**
     * This is the socket receive timeout for sync. reduceTimeout lowers it from 30 seconds to 3
     * seconds.
     */
    public static int timeoutMs = 30_000;

    public String ntpHost;
    public static final TimeProvider instance;
    public static final TimeCache cache;
    /**
     * Shared result of the last sync. sync holds this object's lock while it runs, but the other
     * methods read its atomics without locking.
     */
    public static final NtpClock state;

    static {
        TimeProvider provider = new TimeProvider();
        provider.ntpHost = "1.us.pool.ntp.org";
        instance = provider;
        cache = new TimeCache(8, 0);
        NtpClock clock = new NtpClock();
        clock.roundTripDelay = new AtomicLong();
        clock.clockOffset = new AtomicLong();
        clock.synced = new AtomicBoolean(false);
        state = clock;
    }

    public static boolean isInitialized() {
        boolean snapped = state.synced.get();

        if (!snapped) {
            // check if shared prefs are available
            if (!cache.isEmpty()) {
                SharedPreferences prefs = ((PreferencesHolder) cache.holder).preferences;

                // This value only has to be non-zero; it is not used otherwise here.
                long sntpTime = prefs.getLong("cached_boot_time", 0);
                if (sntpTime != 0) {
                    long oldDeviceUptime = !cache.isEmpty()
                            ? ((PreferencesHolder) cache.holder).preferences.getLong("cached_device_uptime", 0)
                            : 0;

                    // For example, a cached uptime of 90,000 ms with a current elapsedRealtime of
                    // 5,000 means the uptime counter restarted, so the cache is rejected. A
                    // current value of 120,000 accepts it.
                    boolean isBootTimeChanged = SystemClock.elapsedRealtime() < oldDeviceUptime; // device was restarted?
                    logDebugInfo("DiskCacheClient", "---- boot time changed " + isBootTimeChanged);

                    if (!isBootTimeChanged)  return true; // cached values still belong to this boot
                }
            }
            return false;
        }
        return true;
    }

    public static Date now() {
        if (!isInitialized())  throw new IllegalStateException("You need to call init() on TrueTime at least once.");

        // SystemClock.elapsedRealtime (Device time) is ALWAYS a running clock factor
        long sntpTime = state.synced.get()
                ? state.clockOffset.get()
                : cache.isEmpty() ? 0 : ((PreferencesHolder) cache.holder).preferences.getLong("cached_sntp_time", 0);

        // now reads clockOffset as the base time and roundTripDelay as the uptime that time was
        // taken at. Without a sync in this process, it reads the cached_sntp_time and
        // cached_device_uptime preferences instead. A zero from either source throws rather than
        // producing a wrong time.
        if (sntpTime == 0)  throw new RuntimeException("expected SNTP time from last boot to be cached. couldn't find it.");

        long deviceUptime = state.synced.get()
                ? state.roundTripDelay.get()
                : cache.isEmpty()
                ? 0
                : ((PreferencesHolder) cache.holder).preferences.getLong("cached_device_uptime", 0);

        if (deviceUptime == 0) {
            throw new RuntimeException("expected device time from last boot to be cached. couldn't find it.");
        }
        // take the difference between current device time and last check of device time
        // then add it to the last SNTP time
        long elapsedDeviceTime = SystemClock.elapsedRealtime() - deviceUptime;
        // For example, a base of 5,000,000 taken at uptime 40,000, read when elapsedRealtime is
        // 70,000, gives 5,030,000.
        long currentTrueTime = sntpTime + elapsedDeviceTime;

        return new Date(currentTrueTime);
    }

    /**
     * Stores the current True Time into disk cache for use on next boot
     */
    public static synchronized void cacheTrueTime() {
        // cache TrueTime for reboot
        if (!state.synced.get()) {
            // Nothing is saved unless this process has synced, so values cached by an earlier sync
            // are left as they were.
            logDebugInfo("SyncTime", "---- SNTP client not available. not caching TrueTime info in disk");
        } else {

            /*
                device uptime
                system.bootime
                stored real sntp time

                sntp_device_time = device uptime (stored)
                sntp_real_time = stored real sntp time
                shift = (current device uptime) minus (sntp_device_time)
                current_sntp_time = sntp_real_time plus shift
            */

            cache.save(state);
        }
    }

    public final synchronized void reduceTimeout() {
        // The field is static, so the change applies to the next sync of any instance, not to one
        // already waiting on its socket.
        timeoutMs = 3 * 1000;
    }

    public final synchronized void init2(Application application) {
        PreferencesHolder holder = new PreferencesHolder();
        holder.preferences = application.getSharedPreferences("userx.timesync", 0); // MODE_PRIVATE
        // This replaces any earlier holder. From here on, isInitialized and now read cached values
        // from this preferences file.
        cache.holder = holder;
    }

    public final synchronized void relaxResponseDelay() {
        // The limit is in milliseconds and applies from the next sync onward.
        responseDelayLimit = 4000;
    }

    /**
     * All the blocking work is done in this method
     *
     * @throws IOException When the NTP request failed
     */
    public final void sync() throws IOException {
        // Copied once, so the request and both log messages use the same host even if the field
        // changes.
        String ntpHostCopy = ntpHost;

        // Values cached during this boot count as initialized, so no network request is made.
        if (isInitialized()) {
            logDebugInfo("SyncTime", "---- TrueTime already initialized from previous boot/init");
            return;
        }

        NtpClock internalClock = state;
        // All limits are read before the lock is taken, so a change made during a sync affects
        // only the next one.
        float rootDelayLimit2 = rootDelayLimit;
        float rootDispersionLimit2 = rootDispersionLimit;
        int responseDelayLimit2 = responseDelayLimit;
        int timeoutMs2 = timeoutMs;

        // Locking the shared clock lets only one request run at a time.
        synchronized (internalClock) {
            DatagramSocket socket = null;

            try {

                byte[] ntpMessage = new byte[48];
                InetAddress inetAddress = InetAddress.getByName(ntpHostCopy);

                DatagramPacket request = new DatagramPacket(ntpMessage, ntpMessage.length, inetAddress, 123);
                // DatagramPacket wraps this same array, so setting the first byte after building
                // the packet still changes what is sent.
                ntpMessage[0] = 27;

                long requestTicks = System.currentTimeMillis();
                long requestTime = SystemClock.elapsedRealtime(); // like device uptime

                NtpClock.writeTimestamp(ntpMessage, requestTicks);

                socket = new DatagramSocket();
                socket.setSoTimeout(timeoutMs2);

                socket.send(request);

                long[] sntpInfo = new long[8];
                // The reply overwrites ntpMessage in place. When no reply arrives within
                // timeoutMs2, receive throws a SocketTimeoutException, which goes through the
                // catch below.
                socket.receive(new DatagramPacket(ntpMessage, ntpMessage.length));

                long responseTime = SystemClock.elapsedRealtime();
                // The layout of sntpInfo is 0 to 3 for the four timestamps, 4 and 5 for root delay
                // and dispersion, 6 for stratum and 7 for the monotonic receive time.
                sntpInfo[7] = responseTime; // 7 is last array index

                long originateTime = NtpClock.readTime(24, ntpMessage);
                long receiveTime = NtpClock.readTime(32, ntpMessage);
                long transmitTime = NtpClock.readTime(40, ntpMessage);

                // The wall-clock receive time is derived from the monotonic elapsed time, so
                // changing the device clock during the request does not change it.
                long responseTicks = requestTicks + (responseTime - requestTime);

                // This is the total round trip minus the time spent at the server. For example,
                // originate 1000, receive 1010, transmit 1012 and response 1050 give 50 - 2 = 48
                // ms.
                long roundTripTime = responseTicks - originateTime - (transmitTime - receiveTime);

                sntpInfo[0] = originateTime;
                sntpInfo[1] = receiveTime;
                sntpInfo[2] = transmitTime;
                sntpInfo[3] = responseTicks;
                sntpInfo[4] = NtpClock.readTimestamp(4, ntpMessage); // root delay
                sntpInfo[5] = NtpClock.readTimestamp(8, ntpMessage); // root dispersion

                // The raw value is divided by 65.536 to get milliseconds. For example, a raw value
                // of 6553 gives 99.99 and passes, while 6554 gives 100.006 and is rejected.
                double rootDelayMs = (double) sntpInfo[4] / 65.536;

                if (rootDelayMs > rootDelayLimit2)
                    throw new FormattedIoException(
                            "Invalid response from NTP server. %s violation." + " %f [actual] > %f [expected]",
                            "root_delay", (float) rootDelayMs, rootDelayLimit2);

                double rootDispersionMs = (double) sntpInfo[5] / 65.536;

                if (rootDispersionMs > rootDispersionLimit2) {
                    throw new FormattedIoException(
                            "Invalid response from NTP server. %s violation." + " %f [actual] > %f [expected]",
                            "root_dispersion", (float) rootDispersionMs, rootDispersionLimit2);
                }

                // The low three bits of the first byte hold the NTP mode, and only 4 or 5 is
                // accepted.
                byte mode = (byte)(ntpMessage[0] & 7);
                if (mode != 4 && mode != 5)
                    throw new FormattedIoException(
                            "untrusted mode value for TrueTime: " + mode);

                // Masking with 255 reads the byte as unsigned, so values above 127 do not turn
                // negative.
                int stratum = ntpMessage[1] & 255;

                sntpInfo[6] = (long) stratum;

                if (stratum < 1 || stratum > 15) throw new FormattedIoException("untrusted stratum value for TrueTime: " + stratum);

                // The top two bits of the first byte are the leap indicator.
                byte leapIndicator = (byte)(ntpMessage[0] >> 6 & 3);

                if (3 == leapIndicator)
                    throw new FormattedIoException("unsynchronized server responded for TrueTime");

                // The absolute value means a negative round trip is checked against the limit as
                // well. The 48 ms from the example above passes the 750 ms default.
                double responseTimeMs = Math.abs(roundTripTime);

                if (responseTimeMs >= (double) responseDelayLimit2)
                    throw new FormattedIoException(
                            "%s too large for comfort %f [actual] >= %f [expected]",
                            "server_response_delay", (float) responseTimeMs, responseDelayLimit2);

                // The originate timestamp echoed by the server must be within 10,000 ms of the
                // current wall clock.
                long timeCheck = Math.abs(originateTime - System.currentTimeMillis());
                if (timeCheck >= 10 * 1000) {
                    throw new FormattedIoException(
                            "Request was sent more than 10 seconds back " + timeCheck);
                }
                logDebugInfo("e1", "---- SNTP successful response from " + ntpHostCopy);
                internalClock.updateOffset(sntpInfo);

                // synced is set only after updateOffset has run, so readers see true only once
                // that update is complete.
                internalClock.synced.set(true);

            } catch (Exception e) {
                String message = "---- SNTP request failed for " + ntpHostCopy;
                if (UserXLog.debugEnabled) {
                    Log.i("Tracker:".concat("e1"), message);
                }
                // Java's precise rethrow lets the caught exception pass through the throws
                // IOException clause unchanged, and synced stays false.
                throw e;
            } finally {
                // The socket is closed on success and on every failure.
                if (socket != null) socket.close();
            }
        }

        // This runs only after a successful sync, because every failure throws above. It also runs
        // outside the clock lock.
        cacheTrueTime();
    }



    /** Forgets the last sync, so the time is taken again. */
    public final void reset() { state.synced.set(false); }
}
