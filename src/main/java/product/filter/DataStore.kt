/*
 * Suspending storage contract for LogResponse records. It covers saving JSON under a timestamp,
 * reading saved, cart and time-window records, managing an id set and submitting orders.
 */
package product.filter

import java.util.HashSet
import log.model.LogResponse
import org.threeten.bp.ZonedDateTime

interface DataStore {

    suspend fun getSavedItem(): LogResponse

    suspend fun saveAt(dateTime: ZonedDateTime, jsonString: String)

    suspend fun getCart(): LogResponse

    fun removeItem(id: String)

    fun getIds(): HashSet<String>

    /**
     * The log responses kept for the window.
     */
    suspend fun fetchBetween(start: ZonedDateTime, end: ZonedDateTime): MutableList<LogResponse>

    /**
     * The result type is Any, so callers must cast it themselves.
     */
    suspend fun submitOrder(token: String, items: List<*>, purchaseType: String): Any
}
