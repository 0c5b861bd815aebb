/*
 * Stores orders still to be finished as one JSON string, plus a boolean flag, in a Preferences
 * DataStore named card, serving OrderToFinishRepository. Reads take the first snapshot of the
 * store's data flow, and writes go through edit, which overwrites the key each time.
 */
package kz.lanvotia.broker.data.creditcontroller

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.broker.repository.OrderToFinishRepository
import app.snackbar.Serializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kz.lanvotia.broker.domain.model.OrderToFinishEntity

internal class ActiveCardOrdersDataStoreImpl(
    private val context: Context,
    private val jsonSerializer: Serializer,
) : OrderToFinishRepository {

    val Context.orderWithCard by preferencesDataStore("card")

    override suspend fun getOrdersToFinish(): List<OrderToFinishEntity> {
        val data = context.orderWithCard.data.map { it[ORDERS_ID_KEY] }.first()
        // An absent or blank value returns an empty list without parsing. saveOrdersToFinish
        // writes an empty string when encoding gives null, so that case also reads back as an
        // empty list.
        if (data.isNullOrBlank().not()) {
            val moshi = Moshi.Builder().build()
            val type = Types.newParameterizedType(List::class.java, OrderToFinishEntity::class.java)
            val adapter = moshi.adapter<List<OrderToFinishEntity>>(type)
            // A JSON null literal parses to null, which also becomes an empty list.
            return adapter.fromJson(data) ?: emptyList()
        }
        return emptyList()
    }

    /**
     * Reads false until setEnabled has stored a value.
     */
    override suspend fun hasOrdersToFinish(): Boolean =
        context.orderWithCard.data.map { it[ONBOARDING_KEY] }.first() ?: false

    override suspend fun saveOrdersToFinish(orders: List<OrderToFinishEntity>?) {
        val serialized = jsonSerializer.encode(List::class.java, orders)
        context.orderWithCard.edit { store ->
            store[ORDERS_ID_KEY] = serialized ?: ""
        }
    }

    override suspend fun setEnabled(enabled: Boolean) {
        context.orderWithCard.edit { store ->
            store[ONBOARDING_KEY] = enabled
        }
    }

    private companion object {
        /**
         * These key names are what is stored on disk, so renaming them leaves saved values unread.
         */
        val ORDERS_ID_KEY = stringPreferencesKey("ACTIVE_ORDERS_ID")
        val ONBOARDING_KEY = booleanPreferencesKey("SHOW_ACTIVE_ORDERS_ONBOARDING")
    }
}
