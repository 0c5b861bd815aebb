/*
 * Declares app settings as a language, read once or as a flow, plus an entry counter and a record
 * of the count last shown for.
 */
package network

import kotlinx.coroutines.flow.Flow

interface AppSettingsStore {
    fun getLanguageFlow(): Flow<Language>
    suspend fun getEntryCount(): Int
    suspend fun incrementEntryCount(force: Boolean)
    suspend fun showedFor(count: Int)
    suspend fun showedLastTimeFor(): Int
    suspend fun setLanguageCode(code: String)
    suspend fun getLanguage(): Language
}
