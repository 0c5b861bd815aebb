package timer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The main page's "until the day ends" use case: the day of a calendar as the date key
 * (yyyy-MM-dd) that the countdown runs to the end of.
 */
class Authenticator {
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)
}
