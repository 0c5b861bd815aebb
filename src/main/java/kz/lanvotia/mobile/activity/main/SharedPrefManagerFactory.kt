/*
 * Supplies a fresh AppPreferences built on the captured context every time it is invoked.
 */
package kz.lanvotia.mobile.activity.main

import android.content.Context
import app.core.AppPreferences

class SharedPrefManagerFactory(private val context: Context) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        return AppPreferences(context)
    }
}
