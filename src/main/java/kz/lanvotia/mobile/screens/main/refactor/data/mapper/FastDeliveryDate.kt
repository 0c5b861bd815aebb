package kz.lanvotia.mobile.screens.main.refactor.data.mapper

import analytics3.NullableIntPair
import android.content.Context
import kz.lanvotia.mobile.R

/**
 * A fast delivery's time in working days as the checkout's tab shows it: "2 - 5 working days";
 * one bound alone gives its own count ("3 working days").
 */
fun formatFastDeliveryDate(days: NullableIntPair, context: Context): String {
    val last = days.second ?: days.first ?: return ""
    val workingDays = context.resources.getQuantityString(R.plurals.fast_delivery_working_days, last, last)
    val first = days.first
    return if (first != null && first != last) "$first - $workingDays" else workingDays
}
