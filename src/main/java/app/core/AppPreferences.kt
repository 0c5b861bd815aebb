/*
 * Reads and writes app settings in one shared-preferences file: the environment, the user's phone
 * and the selected city id.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.text.formatPhone
import kz.lanvotia.base.models.EnvironmentType

class AppPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", 0)


    fun getEnvironment(): EnvironmentType {
        // A stored name that matches no EnvironmentType constant makes valueOf throw, while an
        // absent key yields PRODUCTION.
        return EnvironmentType.valueOf(preferences.getString("ENVIRONMENT", "PRODUCTION")!!)
    }

    fun getUserPhone(): String? {
        val result = preferences.getString("USER_PHONE", null)
        // Only a 10-character value is formatted with the "7" prefix; any other length, or null,
        // is returned exactly as stored.
        if (result != null && result.length == 10) {
            return formatPhone("7", result)
        }
        return result
    }

    /** The selected city's Magento id, which the profile's location and the main page read. */
    fun saveCityMagentoId(id: String) = preferences.edit().putString("USER_CITY_MAGENTO", id).apply()
}
