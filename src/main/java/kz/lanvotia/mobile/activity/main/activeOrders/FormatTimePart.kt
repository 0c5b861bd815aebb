package kz.lanvotia.mobile.activity.main.activeOrders

/** A minutes or seconds part of a countdown as two digits: 7 gives "07". */
internal fun formatTimePart(value: Long): String = value.toString().padStart(2, '0')
