/*
 * Formats dates as day plus Russian month name, using a formatter per thread.
 */
package kz.lanvotia.base.utils.extensions

import java.util.Date

private val readableDayFormatter = lazy { ReadableDayFormat() }

/**
 * Falls back to toString() if the thread's formatter is null.
 */
fun Date.formatReadableDay() = readableDayFormatter.value.get()?.format(this) ?: toString()
