/*
 * Declares how MutablePreferences are obtained, either from getPreferences or read from an f_2
 * input, and how a value is written to a SingleProcessDataStore.b_2 output, where writeTo may
 * throw IOException.
 */
package app.datastore

import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.preferences.core.MutablePreferences
import io.sentry.instrumentation.file.f_2
import java.io.IOException

internal interface PreferencesHandler<T> {

    fun getPreferences(): MutablePreferences

    @Throws(IOException::class)
    fun writeTo(t: Any?, output: SingleProcessDataStore.b_2)

    fun getPreferencesFrom(input: f_2): MutablePreferences
}
