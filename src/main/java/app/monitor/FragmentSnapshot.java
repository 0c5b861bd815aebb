/*
 * Mutable holder for a name, a key and several time values.
 */
package app.monitor;

public final class FragmentSnapshot {
    public String name;
    public long elapsedTime;
    public long wallTime;

    public String key;
    public long duration;
    public long time;
}
