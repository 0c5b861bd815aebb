/*
 * Plain holder of start and end times plus value, entry, key and tag lists, with no behavior.
 */
package app.monitor;

import java.util.List;

public final class SessionSnapshot {
    public long startTime;
    public long endTime;
    public List<String> values;
    public List<TimedList> entries;
    public List<String> keys;
    public List<String> tags;
}
