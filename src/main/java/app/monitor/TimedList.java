package app.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings paired with a timestamp that callers may move forward.
 */
public final class TimedList {
    public final List<String> items;
    public long timestamp;

    /**
     * Keeps the passed list itself, so later changes to it show through items.
     */
    public TimedList(long timestamp, ArrayList arrayList) {
        this.items = arrayList;
        this.timestamp = timestamp;
    }
}
