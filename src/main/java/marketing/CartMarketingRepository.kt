package marketing

import app.snackbar.Serializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kz.lanvotia.marketingunits.data.model.websocket.RegistrationEventPromoCode
import kz.lanvotia.websocket.WebSocketManager
import repository.CartRepository
import result.ApiResult

/**
 * The marketing units of the current cart on the cart service, and the registration promo codes
 * the store sends over the WebSocket (the event's payload.promocode; a message that is not such an
 * event is skipped).
 */
class CartMarketingRepository(
    private val cartRepository: CartRepository,
    private val webSocket: WebSocketManager,
    private val serializer: Serializer,
) : MarketingRepository {

    override suspend fun removePromoCode() {
        cartRepository.resetMarketingUnitFromCart()
    }

    override fun observeRegistrationPromoCode(): Flow<ApiResult<String>> =
        webSocket.messages.filterNotNull()
            .mapNotNull { event ->
                runCatching {
                    serializer.decode(RegistrationEventPromoCode::class.java, event.body)
                }.getOrNull()
            }
            .map { ApiResult.Success(it.payload?.promocode.orEmpty(), null) }
}
