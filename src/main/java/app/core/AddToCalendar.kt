package app.core

import android.content.Intent
import android.provider.CalendarContract
import java.util.Calendar
import java.util.Date
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R
import network.StringResources

/**
 * A new calendar event for an order's delivery or pickup, from [start] to [end] (epoch millis), titled by the
 * shipping's kind and described by the order's link; the calendar app asks before saving it.
 */
fun createAddToCalendarIntent(
    languageResources: StringResources,
    shipping: ShippingEntity,
    start: Long,
    end: Long,
    orderLink: String,
): Intent = Intent(Intent.ACTION_INSERT)
    .setData(CalendarContract.Events.CONTENT_URI)
    .putExtra(
        CalendarContract.Events.TITLE,
        languageResources.getFormattedString(if (shipping.type == ShippingEntity.Type.PICKUP.value) R.string.pickup else R.string.delivery),
    )
    .putExtra(CalendarContract.Events.DESCRIPTION, orderLink)
    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)

/**
 * A delivery slot ("10:00-14:00") on [date] as [start, end] in epoch millis (the device's time zone); a slot
 * that is missing or not of that form gives the whole day.
 */
fun getDeliveryWindow(slot: String?, date: Date): List<Long> {
    val day = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    val times = Regex("""(\d{1,2}):(\d{2})\s*[-–]\s*(\d{1,2}):(\d{2})""").find(slot.orEmpty())?.groupValues
        ?: return listOf(day, day + 24 * 3600_000L)
    fun at(hours: String, minutes: String) = day + (hours.toLong() * 60 + minutes.toLong()) * 60_000L
    return listOf(at(times[1], times[2]), at(times[3], times[4]))
}
