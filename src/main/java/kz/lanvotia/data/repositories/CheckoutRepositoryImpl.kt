/*
 * Implements the agreement and checkout API by forwarding each call to the checkout service and
 * turning its responses into domain models. Most service calls run on the IO dispatcher through
 * withContext; the checkout-info, order and payment-method calls run on the caller's dispatcher.
 * The payment-method call first builds a payment-info request from the cart. The class keeps no
 * mutable state, only its constructor dependencies.
 */
package kz.lanvotia.data.repositories

import app.checkout.agreement.AgreementApi
import app.checkout.agreement.AgreementOrderStatus
import app.checkout3.AllowedPaymentMethods
import app.checkout3.CartRequest
import app.city.data.CityDataSource
import service.CheckoutService
import paymentmapper.PaymentMethodMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyTokenAgreementRequest
import kz.lanvotia.data.model.PaymentInfoRequest
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import merchant.MerchantInfo
import network.StringResources
import org.json.JSONObject
import result.ApiResult
import result.map
import soltatro.CheckoutInfoMapper

/**
 * The language resources are used only to translate errors from order creation.
 */
class CheckoutRepositoryImpl(
    private val service: CheckoutService, private val cityDataStore: CityDataSource,
    private val languageResources: StringResources,
) : AgreementApi {

    override suspend fun verifyAgreement(
        request: VerifyAgreementRequest,
    ): ApiResult<VerifyAgreementResponse> {
        // Moves the network call onto the IO dispatcher so callers may suspend from any thread;
        // the service result is returned unchanged.
        return withContext(Dispatchers.IO) {
            service.verifyElneDorAgreement(request)
        }
    }

    override suspend fun fetchAgreementStatus(): ApiResult<MerchantInfo> {
        // Only a success is mapped. If googlePayMerchant is null, all three fields become empty
        // strings rather than null.
        return service.merchantInfo().map { response ->
            MerchantInfo(
                merchantName = response.googlePayMerchant?.merchantName.orEmpty(),
                gatewayMerchantId = response.googlePayMerchant?.gatewayMerchantId.orEmpty(),
                gateway = response.googlePayMerchant?.gateway.orEmpty(),
            )
        }
    }

    override suspend fun signAgreement(request: SignAgreementRequest): ApiResult<SignAgreementResponse> {
        return withContext(Dispatchers.IO) {
            service.signElneDorAgreement(request)
        }
    }

    override suspend fun verifyToken(request: VerifyTokenAgreementRequest): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            service.verifyTokenAgreement(request)
        }
    }

    override suspend fun getElneDorAgreement(lang: String): ApiResult<ElneDorAgreementResponse> {
        return withContext(Dispatchers.IO) {
            service.getElneDorAgreement(lang)
        }
    }

    override suspend fun buildAgreementPayload(entity: CheckoutInfoEntity): ApiResult<JSONObject> {
        // Uses the same mapper as fetchCheckoutInfoPayload but calls a different service endpoint;
        // neither call switches dispatcher.
        return service.checkoutInfo(CheckoutInfoMapper.toCheckoutInfoRequest(entity))
    }

    override suspend fun fetchCheckoutInfoPayload(entity: CheckoutInfoEntity): ApiResult<JSONObject> {
        return service.checkoutInfoJson(CheckoutInfoMapper.toCheckoutInfoRequest(entity))
    }

    override suspend fun submitAgreementOrder(payload: JSONObject): ApiResult<AgreementOrderStatus> {
        // The success mapping runs first, and the result then goes through
        // responseUserNotFoundError with the language resources and status code 412.
        return service.createNewOrder(payload).map { response ->
            AgreementOrderStatus(
                orderId = response.orderId,
                status = response.status,
            )
        }.responseUserNotFoundError(
            languageResources,
            PRECONDITION_STATUS_CODE,
        )
    }

    override suspend fun checkAgreementState(request: CartRequest):
            ApiResult<AllowedPaymentMethods> {
        // A quantity of 0 sends bonuses as null, and 5 sends "5". A null delivery gives an empty
        // promo code, and an empty or missing ids list gives null gift cards.
        val paymentInfoRequest = PaymentInfoRequest(
            cityId = request.cityId,
            bonuses = if (request.quantity != 0) request.quantity.toString() else null,
            isTradeIn = request.express,
            deliveryType = request.deliveryCode,
            grandTotalSum = request.note,
            productsSkuList = request.productsSkuList,
            marketing = PaymentInfoRequest.Marketing(
                promoCode = request.delivery?.code.orEmpty(),
                giftCards = request.delivery?.ids?.takeIf { it.isNotEmpty() },
            ),
            promotions = request.promotions.map {
                // Each promotion becomes an id and rulesId pair, in the cart's order.
                PaymentInfoRequest.CheckoutPromotionsRequest(it.id, it.rulesId)
            },
            merchantCode = request.merchantCode,
            isSeparateDelivery = request.pickup,
        )

        // A null allowedPaymentMethods list becomes an empty list, so callers never receive null.
        return service.getPaymentMethods(paymentInfoRequest).map { response ->
            AllowedPaymentMethods(
                allowedPaymentMethods = response.allowedPaymentMethods?.map {
                    PaymentMethodMapper.map(it)
                } ?: emptyList(),
            )
        }
    }

    override fun clearAgreement() {
    }

    companion object {
        /**
         * 412 is the HTTP Precondition Failed status.
         */
        const val PRECONDITION_STATUS_CODE = 412
    }
}
