package core

/** The app's shared preferences (kz.lanvotia.mobile.SHARED_PREFS) under the name some users import. */
typealias SharedPrefManager = app.core.AppPreferences
