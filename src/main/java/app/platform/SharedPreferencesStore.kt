/*
 * Backs KeyValueStore with SharedPreferences and writes synchronously through commit(). putLong
 * reports whether the write succeeded, while remove ignores the result.
 */
package app.platform

import android.content.SharedPreferences
import storage.KeyValueStore

class SharedPreferencesStore(
    val sharedPreferences: SharedPreferences
) : KeyValueStore {
    override fun getLong(key: String, default: Long): Long {
        return sharedPreferences.getLong(key, default)
    }

    /**
     * The argument order is value before key.
     */
    override fun putLong(value: Long, key: String): Boolean {
        return sharedPreferences.edit().putLong(key, value).commit()
    }

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).commit()
    }
}
