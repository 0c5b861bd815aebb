package app.monitor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Works with NTP packets: 32.32 fixed-point seconds counted from 1900.
 */
public final class NtpClock {
    public AtomicLong clockOffset = new AtomicLong();

    public AtomicLong roundTripDelay = new AtomicLong();
    public AtomicBoolean synced;

    /**
     * Reads four bytes big-endian as an unsigned 32-bit value.
     */
    public static long readTimestamp(int i, byte[] buffer) {
        return ((long)(buffer[i] & 255) << 24) +
                ((long)(buffer[i + 1] & 255) << 16) +
                ((long)(buffer[i + 2] & 255) << 8) +
                (buffer[i + 3] & 255);
    }

    public static long readTime(int i, byte[] buffer) {
        long seconds = readTimestamp(i, buffer);

        i += 4;
        // 2208988800 seconds lie between 1900 and the Unix epoch of 1970.
        long unixSeconds = seconds - 2208988800L;
        // The fraction counts 1/2^32 of a second; half a second is 2147483648, giving 500 ms.
        long fractionMillis = (readTimestamp(i, buffer) * 1000) / 4294967296L;

        return (unixSeconds * 1000) + fractionMillis;
    }

    /**
     * Fills the transmit timestamp at bytes 40 to 47 of the 48-byte packet.
     */
    public static void writeTimestamp(byte[] buffer, long timeMillis) {
        long seconds = timeMillis / 1000;
        long ntpSeconds = seconds + 2208988800L;
        buffer[40] = (byte)(ntpSeconds >> 24);
        buffer[41] = (byte)(ntpSeconds >> 16);
        buffer[42] = (byte)(ntpSeconds >> 8);
        buffer[43] = (byte)ntpSeconds;
        // For 1500 ms the fraction is 500 * 2^32 / 1000 = 2147483648.
        long fraction = ((timeMillis - (seconds * 1000)) * 4294967296L) / 1000;
        buffer[44] = (byte)(fraction >> 24);
        buffer[45] = (byte)(fraction >> 16);
        buffer[46] = (byte)(fraction >> 8);

        // The last byte is random rather than derived from the time.
        buffer[47] = (byte)(Math.random() * 255.0D);
    }

    /**
     * Expects at least eight entries; index 7 is taken as the round trip delay.
     */
    public final void updateOffset(long[] timestamps) {
        long delta = timestamps[1] - timestamps[0];
        long transmitTime = timestamps[2];
        long receiveTime = timestamps[3];

        this.clockOffset.set(((delta + (transmitTime - receiveTime)) / 2) + receiveTime);
        this.roundTripDelay.set(timestamps[7]);
    }
}
