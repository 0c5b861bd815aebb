/*
 * Keeps promo codes in a preferences DataStore, with one string entry per caller-given key. Each
 * entry holds the code and its time in milliseconds, joined by ;;. Every method gets the same
 * store through DataStoreHolder, and then either reads the first emitted snapshot or edits it.
 * Deletion writes an empty string instead of removing the key, so reads must treat blank values as
 * absent.
 */
package kz.lanvotia.marketingunits.data.datastore

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import promocode.PromoCode2
import promocode.PromoCodeDataStore
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PromoCodeDataStoreImpl(private val context: Context) : PromoCodeDataStore {
    override suspend fun printAllPromoCodes() {
        val dataStore = DataStoreHolder.getDataStore(context)
        val data = dataStore.data.firstOrNull()?.asMap()
        // Logs the whole first snapshot as a map, or null if the flow ends without emitting.
        Log.d("hello", data.toString())
    }

    override suspend fun getPromoCodeOrNull(key: String): PromoCode2? {
        val dataStore = DataStoreHolder.getDataStore(context)
        val data = dataStore.data
            .map { preferences -> preferences[stringPreferencesKey(key)] }
            .firstOrNull()

        // Stored as "<code>;;<time in millis>"; a blank value means deleted
        return if (data.isNullOrBlank()) {
            null
        } else {
            // The first part is the code and the second is epoch millis, so "SALE10;;1000" becomes
            // code SALE10 with Date(1000).
            val list = data.split(";;")
            PromoCode2(
                code = list[0],
                date = Date(list[1].toLong())
            )
        }
    }

    override suspend fun deletePromocode(key: String) {
        val dataStore = DataStoreHolder.getDataStore(context)
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = ""
        }
    }

    override suspend fun setPromoCode(key: String, promoCode: PromoCode2) {
        val dataStore = DataStoreHolder.getDataStore(context)

        // Date.time gives epoch milliseconds, which is the number getPromoCodeOrNull parses back
        // with toLong.
        val value = "${promoCode.code};;" + "${promoCode.date.time}"

        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Keeping the preferencesDataStore delegate in one object means that every call, from any
     * instance, reaches the single DataStore for this file name.
     */
    private object DataStoreHolder {
        private val Context.savedPromoCodes: DataStore<Preferences> by preferencesDataStore(
            name = "saved_promo_code_prefs_name",
        )

        fun getDataStore(context: Context): DataStore<Preferences> = context.savedPromoCodes
    }
}
