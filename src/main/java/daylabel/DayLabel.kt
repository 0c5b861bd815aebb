package daylabel

import android.text.format.DateUtils
import delivery.slots.TimedEntry
import kz.lanvotia.base.utils.extensions.formatReadableDay
import kz.lanvotia.mobile.R
import network.StringResources
import java.util.Date
import java.util.concurrent.TimeUnit

/** Today, tomorrow or another day, by the device's clock and time zone. */
fun Date.toDayLabelModel(): TimedEntry = when {
    DateUtils.isToday(time) -> TimedEntry.TimedEntryStart(this)
    DateUtils.isToday(time - TimeUnit.DAYS.toMillis(1)) -> TimedEntry.TimedEntryEnd(this)
    else -> TimedEntry.TimedEntryDefault(this)
}

/** "Today", "tomorrow" or the day and month. */
suspend fun TimedEntry.loadDayLabel(stringResources: StringResources): String? = when (this) {
    is TimedEntry.TimedEntryStart -> stringResources.getString(R.string.today)
    is TimedEntry.TimedEntryEnd -> stringResources.getString(R.string.tomorrow)
    is TimedEntry.TimedEntryDefault -> date.formatReadableDay()
}
