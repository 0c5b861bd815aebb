package network

import kotlinx.coroutines.flow.Flow

interface AppSettingsStore {
    fun getLanguageFlow(): Flow<Language>
    suspend fun setLanguageIndex(index: Int)
    /**
     * Null when no index has been stored yet.
     */
    suspend fun getLanguageIndex(): Int?
    suspend fun setLanguageCode(code: String)
    suspend fun setRequiresUpdate(value: Boolean)
    suspend fun getLanguage(): Language
    suspend fun getDefaultLanguageIndex(): Int?
}
