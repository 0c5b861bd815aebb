/*
 * Tags a Date as one of three subclasses: default, start or end.
 */
package delivery.slots

import java.util.Date

sealed class TimedEntry(val date: Date) {
    class TimedEntryDefault(date: Date) : TimedEntry(date)
    class TimedEntryStart(date: Date) : TimedEntry(date)
    class TimedEntryEnd(date: Date) : TimedEntry(date)
}
