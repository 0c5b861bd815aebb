/*
 * Declares suspending storage for broker state: cart identity and counts, cart content and
 * snapshot, a session token, broker logos, sync time and credit period. Only getApplicationId has
 * a body, and it just returns what getSessionToken returns.
 */
package app.broker.repository

import java.io.Serializable
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.domain.models.cartcontent.CartContentEntity

interface BrokerLocalDataSource {

    suspend fun getCartId(): Long?

    suspend fun saveCartFlag(id: String, otr: Boolean)

    suspend fun getSessionToken(): String?

    /** The broker application's reference id, kept as [getSessionToken]. */
    suspend fun getApplicationId() = getSessionToken()

    suspend fun setCartCount(cartCount: Int?)

    suspend fun getCartCount(): Int?

    suspend fun removeCartId(id: String?)

    suspend fun setLastSyncTime(timestamp: Long?)

    suspend fun saveBrokerLogos(logos: List<BrokerLogo>?)

    suspend fun getCartItemCount(): Int?

    suspend fun setBadgeCount(count: Int?)

    suspend fun hasBrokerLogo(logo: String): Boolean

    /**
     * Typed only as Serializable, so a caller must cast the result back to the type it expects.
     */
    suspend fun getCartSnapshot(): Serializable?

    suspend fun getBrokerLogos(): List<BrokerLogo>

    suspend fun saveCartContent(cartContent: CartContentEntity?)

    /** The credit's period in months kept with the cart; null clears it. */
    suspend fun savePeriod(months: Int?)

    suspend fun getPeriod(): Int?

}
