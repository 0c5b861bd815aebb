package dates

import android.content.Context
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

/** The store's date in the device's zone. */
fun Date.toBackendZonedDateTime(): ZonedDateTime = toInstant().atZone(ZoneId.systemDefault())

/** The date as the app shows it in the app's language ("15 декабря"). */
fun ZonedDateTime.convertToLocalizedDate(context: Context): String? = DateFormatter.format(toInstant().toEpochMilli(), context)
