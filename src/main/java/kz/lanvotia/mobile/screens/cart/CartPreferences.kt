package kz.lanvotia.mobile.screens.cart

import app.core.AppPreferences

/** Keeps a flag of the cart screen (the rules agreement) in the app's preferences. */
fun AppPreferences.setBooleanSharedPreference(key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}
