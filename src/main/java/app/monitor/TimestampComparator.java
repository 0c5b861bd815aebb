package app.monitor;

import java.util.Comparator;

/**
 * Orders NamedTimestamp values ascending by timestamp; equal timestamps compare as 0.
 */
public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        NamedTimestamp a = (NamedTimestamp) first;
        NamedTimestamp b = (NamedTimestamp) second;
        // Explicit comparisons avoid the overflow a subtraction of two longs could cause.
        return a.timestamp < b.timestamp ? -1 : a.timestamp == b.timestamp ? 0 : 1;
    }
}
