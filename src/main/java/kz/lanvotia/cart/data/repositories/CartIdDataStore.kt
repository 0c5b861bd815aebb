/*
 * Persists a single cart id string in a Preferences DataStore and imports an earlier CART_ID value
 * from the old shared-preferences file. setCartId overwrites the stored value, and getCartId reads
 * the current value once.
 */
package kz.lanvotia.cart.data.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import repository.CartIdHolder

class CartIdDataStore(
    private val context: Context
) : CartIdHolder {
    /**
     * The migration runs before the store is first read or written and copies only the CART_ID
     * key. That name matches cartIdKey, so the migrated value is found by getCartId.
     */
    private val Context.cartId: DataStore<Preferences> by preferencesDataStore(
        "CART_ID_DATA_STORE",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(context, "kz.lanvotia.mobile.SHARED_PREFS", setOf("CART_ID"))
            )
        }
    )

    override suspend fun setCartId(id: String) {
        context.cartId.edit { cart -> cart[cartIdKey] = id }
    }

    override suspend fun getCartId(): String? {
        // first() takes one snapshot and stops collecting, so the result yields null if no cart id
        // was ever saved or migrated.
        return context.cartId.data
            .map { cart -> cart[cartIdKey] }
            .first()
    }

    companion object {
        private val cartIdKey = stringPreferencesKey("CART_ID")
    }
}
