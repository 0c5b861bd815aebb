/*
 * Keeps app settings in a Preferences DataStore file named "app_info": a count of app entries, the
 * count last passed to showedFor, and a language code. Reads take the first snapshot of the data
 * flow and use 0 for a missing number, while writes go through edit. Language is the only value
 * also exposed as a live Flow.
 */
package kz.lanvotia.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import network.AppSettingsStore
import network.Language
import network.Languages

class AppInfoDataSourceImpl(
    private val context: Context,
) : AppSettingsStore {

    companion object {
        private val entryCountKey = intPreferencesKey("APP_ENTRY_COUNT")
        private val showedLastTimeKey = intPreferencesKey("SHOWED_LAST_TIME")
        private val languageKey = stringPreferencesKey("LANGUAGE_INFO")

        /**
         * The delegate sits in the companion object so every instance of this class shares one
         * DataStore for the "app_info" file.
         */
        private val Context.appInfo: DataStore<Preferences> by preferencesDataStore(name = "app_info")
    }

    // Any stored code other than Kazakh falls back to Russian.
    override fun getLanguageFlow(): Flow<Language> = context.appInfo.data.map { preferences ->
        when (preferences[languageKey]) {
            Languages.KK.code -> Languages.KK
            else -> Languages.RU
        }
    }

    /**
     * This flag lives only in memory, so a new instance or a new process can count again.
     */
    private var initialized = false

    /**
     * A missing key reads as 0, so the first increment stores 1.
     */
    override suspend fun getEntryCount(): Int {
        return context.appInfo.data
            .map { preferences ->
                preferences[entryCountKey] ?: 0
            }
            .first()
    }

    // Counts at most once per instance unless forced.
    override suspend fun incrementEntryCount(force: Boolean) {
        if (initialized && !force) return
        initialized = true
        // The count is read before the edit starts: a stored 3 is read here and 4 is written
        // below.
        val currentCount = getEntryCount()
        context.appInfo.edit { preferences ->
            preferences[entryCountKey] = currentCount + 1
        }
    }

    /**
     * This value is read back by showedLastTimeFor, which returns 0 until this has been called
     * once.
     */
    override suspend fun showedFor(count: Int) {
        context.appInfo.edit { preferences ->
            preferences[showedLastTimeKey] = count
        }
    }

    override suspend fun showedLastTimeFor(): Int {
        return context.appInfo.data
            .map { preferences ->
                preferences[showedLastTimeKey] ?: 0
            }
            .first()
    }

    override suspend fun setLanguageCode(language: String) {
        context.appInfo.edit { preferences ->
            preferences[languageKey] = language
        }
    }

    /**
     * Same mapping as getLanguageFlow. A missing or unknown code gives Russian, so setLanguageCode can
     * store any string.
     */
    override suspend fun getLanguage(): Language {
        return context.appInfo.data
            .map { preferences ->
                preferences[languageKey]
            }
            .first()
            .let { code ->
                when (code) {
                    Languages.KK.code -> Languages.KK
                    else -> Languages.RU
                }
            }
    }

}
