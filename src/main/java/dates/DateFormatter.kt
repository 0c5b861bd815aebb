package dates

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

/** Dates as the cart's delivery rows show them: the day and the month's name in the app's language ("15 декабря"). */
object DateFormatter {

    fun toDateValue(date: Date): Long = date.time

    fun format(value: Long, context: Context): String? =
        SimpleDateFormat("d MMMM", context.resources.configuration.locales.get(0)).format(Date(value))
}
