package kz.lanvotia.mobile.screens.utils

import android.content.Context
import java.util.Locale

/** The locale the app's resources are shown in (the first of the configuration's locales). */
fun getCurrentLocale(context: Context): Locale = context.resources.configuration.locales.get(0)
