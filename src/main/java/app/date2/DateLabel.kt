/*
 * Wraps a date in one of three labels: today, tomorrow or an absolute date.
 */
package app.date2

import java.util.Date

sealed class DateLabel(val date: Date) {
    class Today(date: Date) : DateLabel(date)
    class Tomorrow(date: Date) : DateLabel(date)
    class AbsoluteDate(date: Date) : DateLabel(date)
}
