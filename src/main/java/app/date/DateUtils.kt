/*
 * Top-level helpers that return the current moment and the same time of day one day later, using
 * the default time zone.
 */
package app.date

import java.util.Calendar
import java.util.Date

fun getCurrentDate(): Date = Calendar.getInstance().time

fun getTomorrowDate(): Date = Calendar.getInstance().apply {
    add(Calendar.DATE, 1)
}.time
