/*
 * Persists app-wide flags, a city list and per-client access and refresh tokens in one Preferences
 * DataStore file named super_app. Flag and city readers suspend and take one snapshot with
 * first(), falling back to a default when the key is absent. Token getters instead return Flows
 * that emit again on each store update. Every writer goes through edit, which applies its change
 * as one atomic update. Token keys are built from the client's key, so each SuperAppClient gets
 * its own pair of entries.
 */
package kz.lanvotia.superapp.data.source

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kz.lanvotia.superapp.domain.SuperAppClient

class SuperAppDataSource(private val context: Context) {
    private val Context.superAppInfo: DataStore<Preferences> by preferencesDataStore(
        name = "super_app",
    )

    /**
     * An absent key reads as false, so a user counts as new only after setNewUser(true).
     */
    suspend fun isNewUser() = context.superAppInfo.data.map { it[newUserKey] }.first() ?: false

    suspend fun setNewUser(value: Boolean) {
        context.superAppInfo.edit { it[newUserKey] = value }
    }

    /**
     * An absent key reads as true, so permission is on until false is written.
     */
    suspend fun alcoholPermission() =
        context.superAppInfo.data.map { it[clearAlcoholPermissionKey] }.first() ?: true

    suspend fun setAlcoholPermission(value: Boolean) {
        context.superAppInfo.edit { it[clearAlcoholPermissionKey] = value }
    }

    suspend fun workFlow() =
        context.superAppInfo.data.map { it[clearWorkFlowKey] }.first() ?: true

    /**
     * Only ever writes false, so once called, workFlow returns false and nothing here sets it back
     * to true.
     */
    suspend fun setWorkFlow() {
        context.superAppInfo.edit { it[clearWorkFlowKey] = false }
    }

    suspend fun getSuperAppAvailableCities() =
        context.superAppInfo.data.map { it[superAppAvailableCitiesKey] }.first()?.toList()
            ?: emptyList()

    /**
     * Stored as a string set, so duplicates collapse: ["A", "B", "A"] reads back as a list of two.
     */
    suspend fun setSuperAppAvailableCities(value: ArrayList<String>) {
        context.superAppInfo.edit { it[superAppAvailableCitiesKey] = value.toSet() }
    }

    suspend fun setAccessToken(value: String, client: SuperAppClient) {
        // The TOKEN_ and REFRESH_TOKEN_ prefixes keep the two tokens apart under the same client
        // key.
        context.superAppInfo.edit { it[stringPreferencesKey("TOKEN_${client.key}")] = value }
    }

    /**
     * Emits null until a token is stored for this client.
     */
    fun getAccessToken(client: SuperAppClient): Flow<String?> =
        context.superAppInfo.data.map { it[stringPreferencesKey("TOKEN_${client.key}")] }

    suspend fun setRefreshToken(value: String, client: SuperAppClient) {
        context.superAppInfo.edit {
            it[stringPreferencesKey("REFRESH_TOKEN_${client.key}")] = value
        }
    }

    fun getRefreshToken(client: SuperAppClient): Flow<String?> =
        context.superAppInfo.data.map { it[stringPreferencesKey("REFRESH_TOKEN_${client.key}")] }

    companion object {
        private val newUserKey = booleanPreferencesKey("newUser")
        private val clearAlcoholPermissionKey = booleanPreferencesKey("clearAlcoholPermission")
        private val clearWorkFlowKey = booleanPreferencesKey("clearWorkFlow")
        private val superAppAvailableCitiesKey = stringSetPreferencesKey("superAppAvailableCities")
    }
}
