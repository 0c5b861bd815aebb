package timer

import app.productdetails.CountdownTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The main page's countdown use case: the time left from [now] to the end of the day [dateKey]
 * (yyyy-MM-dd), as two-digit parts. Null, after [onError], when the key is not a date or the day
 * is over.
 */
class FragmentInjector {
    fun createCountdown(dateKey: String, locale: Locale, now: Long, onError: (Throwable) -> Unit): CountdownTime? {
        val dayStart = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateKey) ?: return null
        } catch (e: ParseException) {
            onError(e)
            return null
        }
        val end = Calendar.getInstance().apply {
            time = dayStart
            add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        val left = (end - now) / 1000
        if (left <= 0) {
            onError(IllegalStateException("day $dateKey is over"))
            return null
        }
        fun part(value: Long) = String.format(locale, "%02d", value)
        return CountdownTime(part(left / 86400), part(left % 86400 / 3600), part(left % 3600 / 60), part(left % 60))
    }
}
