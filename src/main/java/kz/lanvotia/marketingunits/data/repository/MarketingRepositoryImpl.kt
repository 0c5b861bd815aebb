/*
 * Implements MarketingRepository on top of two channels: REST calls through MarketingService and a
 * WebSocket connection. The REST methods convert responses with the mapSuccess helper, which
 * rewrites only the success branch and passes failures and empty results on. The WebSocket methods
 * share the webSocket.messages state. sendAuthMessage sends an AUTH payload carrying the session
 * access token, or queues it. subscribeRegistrationMessage turns non-null messages into
 * PromotionModel results and stores each promo code for the current city. clearRegistrationMessage
 * sets that state back to null.
 */
package kz.lanvotia.marketingunits.data.repository

import kotlinx.coroutines.Dispatchers
import mapper.MarketingMapper
import api.MarketingService
import promocode.PromoCode2
import params.LockPromocodeParams
import params.LockResult
import params.RegisterPromotionParams
import banner.BannerText
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.marketingunits.data.model.RegisterPromotionRequest
import kz.lanvotia.marketingunits.data.model.websocket.AuthPayload
import kz.lanvotia.marketingunits.data.model.websocket.RegistrationEventPromoCode
import kz.lanvotia.websocket.WebSocketManager
import promotion.PromotionModel
import domain.MarketingRepository
import usecase.SavePromoCodeUseCase
import kotlinx.coroutines.flow.Flow
import result.ApiResult
import result.onSuccess
import timber.log.Timber
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.transform

/**
 * savePromoCodeUseCase is used only for its service and sessionManager fields, when storing a
 * promo code received over the socket.
 */
internal class MarketingRepositoryImpl(
    private val service: MarketingService,
    private val sessionManager: SessionManager,
    private val webSocket: WebSocketManager,
    private val savePromoCodeUseCase: SavePromoCodeUseCase
) : MarketingRepository {

    /**
     * A success must carry non-null data, because data!! throws otherwise. The list is reduced to
     * its size.
     */
    override suspend fun promoCodesActive(): ApiResult<Int> {
        return service.fetchActivePromoCodes().mapSuccess {
            // For example, a response with three codes becomes Success(3, code). The response code
            // is kept here, while the other methods pass null.
            ApiResult.Success(it.data!!.size, it.code)
        }
    }

    override suspend fun sendAuthMessage() {
        val token = sessionManager.fetchAccessToken()
        val client = webSocket.client
        val jsonString =
            client.jsonSerializer.encode(
                AuthPayload::class.java, AuthPayload(
                    op = "AUTH",
                    payload = AuthPayload.PayLoad(token = token)
                )
            )
        Timber.d("send $jsonString")
        // Messages are queued until the socket is connected
        synchronized(client.pendingMessages) {
            if (client.isOpen) {
                if (jsonString != null) {
                    client.send(jsonString)
                }
            } else {
                client.pendingMessages.add(jsonString)
            }
        }
    }

    override suspend fun clearRegistrationMessage() {
        // filterNotNull in subscribeRegistrationMessage skips this null value, so the cleared
        // state produces no event.
        webSocket.messages.value = null
    }

    override suspend fun lockGiftPromocode(
        cityId: String,
        params: LockPromocodeParams
    ): ApiResult<LockResult> {
        val request = MarketingMapper.toRequest(params)
        return service.lockGiftCard(cityId, request).mapSuccess {
            // This method maps the request and result like lockPromocode but stays on the caller's
            // dispatcher.
            ApiResult.Success(MarketingMapper.toResult(it.data!!), null)
        }
    }

    override suspend fun lockPromocode(
        cityId: String,
        params: LockPromocodeParams
    ): ApiResult<LockResult> {
        // The request mapping and the network call both run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val request = MarketingMapper.toRequest(params)
            service.lockPromoCode(cityId, request).mapSuccess {
                ApiResult.Success(MarketingMapper.toResult(it.data!!), null)
            }
        }
    }

    override suspend fun getBannerText(): ApiResult<BannerText> {
        return service.fetchTextBanner().mapSuccess {
            // A missing banner text becomes an empty string instead of a failure.
            ApiResult.Success(BannerText(text = it.data!!.text.orEmpty()), null)
        }
    }

    override fun subscribeRegistrationMessage(): Flow<ApiResult<PromotionModel>> {
        Timber.d("subscribeForMessage")
        // If no non-null message arrives within timeoutMillis, timeout ends the flow with a
        // timeout exception.
        return webSocket.messages.filterNotNull().timeout(webSocket.timeoutMillis.toDuration(DurationUnit.MILLISECONDS))
            .map {
                val jsonString = webSocket.jsonSerializer.decode(
                    RegistrationEventPromoCode::class.java,
                    it.body.toString()
                )
                // A body that cannot be decoded becomes Failure.Canceled. The transform below only
                // emits inside its onSuccess branch, so such a message yields no emission.
                return@map jsonString?.let { ApiResult.Success(it, null) } ?: ApiResult.Failure.Canceled
            }.transform { result ->
                result.onSuccess { event ->
                    Timber.d("subscribeRegistrationMessage: onSuccess $event")
                    // A missing promocode is stored and emitted as an empty string.
                    val code = event.payload?.promocode.orEmpty()
                    // A payload without endDate is saved with an expiry 13 days from now, and the
                    // emitted PromotionModel below uses the same date.
                    val date = event.payload?.endDate
                        ?: Calendar.getInstance().apply { add(Calendar.DATE, 13) }.time
                    // The code is saved under the current city id before the model is emitted, so
                    // storage happens even if the collector stops after this value.
                    savePromoCodeUseCase.service.setPromoCode(
                        key = savePromoCodeUseCase.sessionManager.getCityId(),
                        promoCode = PromoCode2(
                            code = code,
                            date = date
                        )
                    )
                    val domainModel = event?.let {
                        // discount.value and minSum stay null when the payload lacks them, while
                        // isPercentage falls back to false.
                        PromotionModel(
                            code = code,
                            discount = PromotionModel.Discount(
                                value = event.payload?.specification?.benefit?.order?.discount?.amount,
                                isPercentage = event.payload?.specification?.benefit?.order?.discount?.percentage
                                    ?: false
                            ),
                            minSum = event.payload?.specification?.inclusionCriteria?.order?.minSum,
                            endDate = date
                        )
                    }
                    domainModel?.let {
                        Timber.d("subscribeRegistrationMessage: onSuccess  to domainModel $it")
                        emit(ApiResult.Success(it, null))
                    } ?: emit(ApiResult.Failure.UnknownError(null))
                }
            }
    }

    override suspend fun registerPromotion(params: RegisterPromotionParams): ApiResult<Unit> {
        // The service result is returned as is, with no mapSuccess conversion.
        return service.registerPromotion(RegisterPromotionRequest(params.orderId))
    }
}

// Maps only the success branch; every other result is passed on as it is
private inline fun <T, R> ApiResult<T>.mapSuccess(
    transform: (ApiResult.Success<T>) -> ApiResult<R>
): ApiResult<R> = when (this) {
    is ApiResult.Success -> transform(this)
    is ApiResult.Failure -> this
    is ApiResult.Empty -> ApiResult.Empty
}
