package kz.lanvotia.mobile.screens.utils

import android.content.Context
import java.util.Locale

/** The locale of the app's chosen language (as getCurrentLocale gives it), for formatting text. */
fun getLocale(context: Context): Locale = getCurrentLocale(context)
