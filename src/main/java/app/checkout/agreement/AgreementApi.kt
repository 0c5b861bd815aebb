/*
 * Declares the operations a checkout flow uses around a payment agreement. These cover checking
 * allowed payment methods for a cart, verifying and signing an agreement, verifying a token,
 * fetching merchant status and an agreement document by language, and building and submitting JSON
 * order payloads. Every member except clearAgreement suspends and returns an ApiResult, so callers
 * read success or failure from the return value rather than from exceptions.
 */
package app.checkout.agreement

import app.checkout3.AllowedPaymentMethods
import app.checkout3.CartRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyTokenAgreementRequest
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import merchant.MerchantInfo
import org.json.JSONObject
import result.ApiResult

interface AgreementApi {
    suspend fun checkAgreementState(order: CartRequest): ApiResult<AllowedPaymentMethods>
    /**
     * The only member that neither suspends nor returns a value, so it can be called outside a
     * coroutine.
     */
    fun clearAgreement()
    suspend fun verifyAgreement(verifyAgreementRequest: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse>
    suspend fun fetchAgreementStatus(): ApiResult<MerchantInfo>
    suspend fun verifyToken(tokenAgreementRequest: VerifyTokenAgreementRequest): ApiResult<Unit>
    /**
     * This and fetchCheckoutInfoPayload both turn a CheckoutInfoEntity into a JSONObject, the same
     * type submitAgreementOrder takes as its payload.
     */
    suspend fun buildAgreementPayload(checkoutInfo: CheckoutInfoEntity): ApiResult<JSONObject>
    suspend fun submitAgreementOrder(payload: JSONObject): ApiResult<AgreementOrderStatus>
    suspend fun signAgreement(signAgreementRequest: SignAgreementRequest): ApiResult<SignAgreementResponse>
    suspend fun getElneDorAgreement(lang: String): ApiResult<ElneDorAgreementResponse>
    suspend fun fetchCheckoutInfoPayload(checkoutInfo: CheckoutInfoEntity): ApiResult<JSONObject>
}
