package service

import kz.lanvotia.cart.data.models.checkoutinfo.CheckoutInfoRequest
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyTokenAgreementRequest
import kz.lanvotia.data.model.AllowedPaymentMethods
import kz.lanvotia.data.model.MerchantResponse
import kz.lanvotia.data.model.OrderCreateResponse
import kz.lanvotia.data.model.PaymentInfoRequest
import org.json.JSONObject
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The checkout service: the checked order built from the cart (orders and preorders, paths as
 * MobileApi names them), placing it with the order service, the payment methods allowed for a
 * cart, the Google Pay merchant and the installment agreement calls. The checked order travels as
 * a raw JSON object (the client registers kz.lanvotia.models.JSONObjectAdapter).
 */
interface CheckoutService {

    @POST("checkout/api/v1/orders/checkout")
    suspend fun checkoutInfo(@Body request: CheckoutInfoRequest): ApiResult<JSONObject>

    @POST("checkout/api/v1/preorders/checkout")
    suspend fun checkoutInfoJson(@Body request: CheckoutInfoRequest): ApiResult<JSONObject>

    /** Places the checked order (the payload checkoutInfo answered). */
    @POST("oms/api/v3/orders")
    suspend fun createNewOrder(@Body payload: JSONObject): ApiResult<OrderCreateResponse>

    @POST("checkout/api/v1/payment-methods")
    suspend fun getPaymentMethods(@Body request: PaymentInfoRequest): ApiResult<AllowedPaymentMethods>

    @GET("checkout/api/v1/merchant")
    suspend fun merchantInfo(): ApiResult<MerchantResponse>

    @POST("loan-app/api/v1/agreements/verify")
    suspend fun verifyElneDorAgreement(@Body request: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse>

    @POST("loan-app/api/v1/agreements/sign")
    suspend fun signElneDorAgreement(@Body request: SignAgreementRequest): ApiResult<SignAgreementResponse>

    @POST("loan-app/api/v1/agreements/verify-token")
    suspend fun verifyTokenAgreement(@Body request: VerifyTokenAgreementRequest): ApiResult<Unit>

    @GET("loan-app/api/v1/agreements/{code}")
    suspend fun getElneDorAgreement(@Path("code") code: String): ApiResult<ElneDorAgreementResponse>
}
