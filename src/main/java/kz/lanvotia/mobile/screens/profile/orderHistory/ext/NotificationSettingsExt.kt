package kz.lanvotia.mobile.screens.profile.orderHistory.ext

import android.content.Context

/** openNotificationSettings called on the context, as the older main page calls it. */
fun Context.openNotificationSettings() = openNotificationSettings(this)
