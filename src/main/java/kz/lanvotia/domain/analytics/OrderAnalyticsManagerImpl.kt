/*
 * Records, per order id, whether an order was already sent, using a preferences DataStore named
 * order_analytics. sentFirebaseOrder stores true under a key formed by appending the order id to a
 * fixed prefix, and isSentOrder reads the same key, so both must build it identically. Callers can
 * check an order before sending it and mark it afterwards.
 */
package kz.lanvotia.domain.analytics

import analytics.OrderAnalyticsManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class OrderAnalyticsManagerImpl(
    private val context: Context,
) : OrderAnalyticsManager {

    private val Context.orderAnalytics: DataStore<Preferences> by preferencesDataStore(name = "order_analytics")

    override suspend fun sentFirebaseOrder(orderId: String) {
        val prefName = booleanPreferencesKey("ORDER_SENT_TO_FIREBASE$orderId")
        context.orderAnalytics.edit { preferences ->
            preferences[prefName] = true
        }
    }

    override suspend fun isSentOrder(orderId: String): Boolean {
        val prefName = booleanPreferencesKey("ORDER_SENT_TO_FIREBASE$orderId")
        // first() reads only the current snapshot, and a key never written yields null, which
        // becomes false.
        return context.orderAnalytics.data.map { preference ->
            preference[prefName]
        }.first() ?: false
    }
}
