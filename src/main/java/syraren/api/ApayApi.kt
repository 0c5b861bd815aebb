package syraren.api

import java.util.HashMap
import kz.syraren.apay_android.data.model.AuthRequest
import kz.syraren.apay_android.data.model.AuthResponse
import kz.syraren.apay_android.data.model.CardsGetResponse
import kz.syraren.apay_android.data.model.CardsPanResponse
import kz.syraren.apay_android.data.model.GetCvvResponse
import kz.syraren.apay_android.data.model.GooglePayButtonResponse
import kz.syraren.apay_android.data.model.GooglePayMerchantResponse
import kz.syraren.apay_android.data.model.GooglePaymentWalletRequest
import kz.syraren.apay_android.data.model.MerchantsResponse
import kz.syraren.apay_android.data.model.PaymentCreateResponse
import kz.syraren.apay_android.data.model.PaymentEntryResponse
import rest.ApiResponse
import http.Body
import http.GET
import http.POST
import http.PUT
import http.Path

/**
 * Every call suspends and wraps its result in ApiResponse, so callers read success or failure from
 * the wrapper.
 */
interface ApayApi {
    @POST("api/v1/auth/sign-in")
    suspend fun signIn(@Body body: AuthRequest): ApiResponse<AuthResponse>

    /**
     * Issues a fresh auth token tied to one payment, so a payment must already exist before this
     * call.
     */
    @PUT("api/v1/auth/update-token/{paymentId}")
    suspend fun refreshAuthToken(@Path("paymentId") paymentId: String): ApiResponse<AuthResponse>

    /**
     * The body is an untyped map, so field names and value types are not checked here and must
     * match what the server expects.
     */
    @POST("api/v1/payments")
    suspend fun createPayment(@Body body: HashMap<String, Any>): ApiResponse<PaymentCreateResponse>

    @GET("api/v1/payments")
    suspend fun getPayments(): ApiResponse<PaymentEntryResponse>

    @PUT("api/v1/payments")
    suspend fun updatePayment(@Body body: HashMap<String, Any>): ApiResponse<PaymentEntryResponse>

    /**
     * The path variable is named cardId but sits under the payments path.
     */
    @PUT("api/v1/payments/{cardId}")
    suspend fun updatePaymentById(
        @Path("cardId") cardId: String,
        @Body body: HashMap<String, Any>
    ) : ApiResponse<PaymentEntryResponse>

    /**
     * Takes no body or id, so the payment to retry must be known to the server from the current
     * session or token.
     */
    @PUT("api/v1/payments/retry")
    suspend fun retryPayment(): ApiResponse<PaymentEntryResponse>

    @GET("api/v1/payments/cvv/{cardId}")
    suspend fun getCvv(@Path("cardId") cardId: String): ApiResponse<GetCvvResponse>

    @GET("api/v1/cards/{accountId}")
    suspend fun getCards(@Path("accountId") accountId: String): ApiResponse<CardsGetResponse>

    /**
     * The full card number travels in the URL path.
     */
    @GET("api/v1/cards/info-by-pan/{pan}")
    suspend fun getCardInfoByPan(@Path("pan") pan: String): ApiResponse<CardsPanResponse>

    @GET("api/v1/wallets/google-pay/merchant")
    suspend fun getGooglePayMerchant(): ApiResponse<GooglePayMerchantResponse>

    @GET("api/v1/wallets/google-pay/button")
    suspend fun getGooglePayButton(): ApiResponse<GooglePayButtonResponse>

    @GET("api/v1/merchants")
    suspend fun getMerchants(): ApiResponse<MerchantsResponse>

    @PUT("api/v1/payments/wallet")
    suspend fun payWithGooglePay(@Body body: GooglePaymentWalletRequest): ApiResponse<PaymentEntryResponse>
}
