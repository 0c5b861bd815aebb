/*
 * Parses and formats Date values for display. Shared formatters are lazily created ThreadLocal
 * holders, so each thread gets its own SimpleDateFormat instead of sharing one. parseDate tries
 * the primary ISO formatter, then the fallback, then the GMT pattern, moving on only when the
 * previous one throws ParseException. The day-name helpers swap in month names from resources, so
 * "dd MMMM" prints the resource array's names.
 */
package kz.lanvotia.ui.utils.extensions

import android.content.Context
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import network.StringResources
import timber.log.Timber
import app.resources9.R

/**
 * The lazy creates the ThreadLocal once, and each get() returns the calling thread's own
 * formatter.
 */
private val iso8601Formatter = lazy { Iso8601Formatter() }

private val iso8601FallbackFormatter = lazy { Iso8601FallbackFormatter() }

private val iso8601GmtFormatter = lazy { Iso8601GmtFormatter() }

val readableDayMonthYearFormatter = lazy { ReadableDayMonthYearFormatter() }

fun Date.formatIso8601(): String = iso8601Formatter.value.get().format(this)

fun Date.dayOfMonth(): Int = Calendar.getInstance().run {
    time = this@dayOfMonth
    get(Calendar.DAY_OF_MONTH)
}

/**
 * Calendar months are zero-based, so January gives 0.
 */
fun Date.monthIndex(): Int = Calendar.getInstance().run {
    time = this@monthIndex
    get(Calendar.MONTH)
}

fun String.parseDate(): Date {
    return try {
        iso8601Formatter.value.get().parse(this)
    } catch (e: ParseException) {
        try {
            iso8601FallbackFormatter.value.get().parse(this)
        } catch (e: ParseException) {
            try {
                iso8601GmtFormatter.value.get().parse(this)
            } catch (e: ParseException) {
                Timber.e(e, "Can't parse $this to date (iso8601)")
                // When all three parsers fail, the current time is returned, so callers cannot
                // tell a failed parse from the present moment.
                Date()
            }
        }
    }
}




/**
 * Uses the default locale and time zone; unparseable input makes parse throw ParseException
 * instead of returning null.
 */
fun String.parseIsoDate(): Date? {

// Create an instance of SimpleDateFormat with the ISO date format
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

// Parse the date string and return the resulting Date object
    return dateFormat.parse(this)

}

fun Date.formatDayMonthYear(): String {
    val monthFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    return monthFormat.format(this) ?: this.toString()

}

suspend fun Date.toReadableDayString(stringResources: StringResources): String {
    // Month names come from the resource array in place of the Russian defaults, so "dd MMMM" uses
    // whatever case that array holds.
    val months = stringResources.getSerializable(R.array.full_month_names_case2) as Array<String>
    return SimpleDateFormat("dd MMMM", object :
        DateFormatSymbols(Locale("ru")) {
        override fun getMonths(): Array<String> {
            return months
        }
    }).format(this)
}
fun Date.formatReadableDay(context: Context): String {
    // Same as toReadableDayString, but it reads the array synchronously from the Context and bases
    // the symbols on the default locale.
    val months = context.resources.getStringArray(R.array.full_month_names_case2)
    return SimpleDateFormat("dd MMMM", object :
        DateFormatSymbols(Locale.getDefault()) {
        override fun getMonths(): Array<String> {
            return months
        }
    }).format(this)
}
