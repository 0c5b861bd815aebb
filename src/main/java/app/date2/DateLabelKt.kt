/*
 * Sorts a date into today, tomorrow or another day, then turns that label into text from string
 * resources or a formatted day.
 */
package app.date2

import android.content.Context
import android.text.format.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import kz.lanvotia.base.utils.extensions.formatReadableDay
import links.R

fun Date.labelFor(): DateLabel = when {
        DateUtils.isToday(time) -> DateLabel.Today(this)
        // Moving the time back one day tests for tomorrow: if that earlier moment is today, the
        // date itself is tomorrow.
        DateUtils.isToday(time - TimeUnit.DAYS.toMillis(1)) -> DateLabel.Tomorrow(this)
        else -> DateLabel.AbsoluteDate(this)
}

fun DateLabel.toDisplayText(context: Context): String {
        return when (this) {
                is DateLabel.Today -> context.getString(R.string.today)
                is DateLabel.Tomorrow -> context.getString(R.string.tomorrow)
                is DateLabel.AbsoluteDate -> date.formatReadableDay()
        }
}
