package timer

import java.util.Calendar
import java.util.Locale

/** The main page's countdown (FragmentInjector) under the older main page's name. */
object DayTimeCalculator {
    fun calculate(dateKey: String, currentLocale: Locale, currentTime: Long, onError: (Throwable) -> Unit) =
        FragmentInjector().createCountdown(dateKey, currentLocale, currentTime, onError)
}

/** The day's date key (Authenticator) under the older main page's name. */
object DateUtils {
    fun formatDate(calendar: Calendar) = Authenticator().formatDate(calendar)
}
