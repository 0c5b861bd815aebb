/*
 * Persists one Long, the cities migration version, in a preferences DataStore file and reads it
 * back on demand.
 */
package kz.lanvotia.mobile.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import util.toLongOrZero

class CityVersionDataStore(private val context: Context) {
    private val Context.cityMigrationVersion: DataStore<Preferences> by preferencesDataStore("cities_migration_version")

    suspend fun getCitiesMigrationVersion(): Long {
        // Takes only the current snapshot. An unset key yields null, which toLongOrZero then
        // converts.
        return context.cityMigrationVersion.data
            .map { it[longPreferencesKey("CITIES_MIGRATION_VERSION")] }
            .first().toLongOrZero()
    }

    suspend fun setCitiesMigrationVersion(version: Long) {
        context.cityMigrationVersion.edit {
            // Must use the same key name as the read above, or the stored value is never seen.
            it[longPreferencesKey("CITIES_MIGRATION_VERSION")] = version
        }
    }
}
