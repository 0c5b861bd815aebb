/*
 * Declares the HTTP endpoints of a payment service: sign-in and token refresh, creating, listing,
 * updating and retrying payments, CVV and card lookups, Google Pay merchant and button data, and
 * merchants. Every path is relative, so the host comes from the base URL of whichever client
 * creates this interface. Payment create and update bodies are loose string-to-any maps, so their
 * field names and value types are not checked at compile time.
 */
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every call suspends and wraps its result in Response, so callers read success or failure from
 * the wrapper.
 */
interface ApayApi {
    @POST("api/v1/auth/sign-in")
    suspend fun signIn(@Body body: AuthRequest): Response<AuthResponse>

    /**
     * Retrofit substitutes the paymentId argument into the path segment and URL-encodes it.
     */
    @PUT("api/v1/auth/update-token/{paymentId}")
    suspend fun refreshAuthToken(@Path("paymentId") paymentId: String): Response<AuthResponse>

    @POST("api/v1/payments")
    suspend fun createPayment(@Body body: HashMap<String, Any>): Response<PaymentCreateResponse>

    @GET("api/v1/payments")
    suspend fun getPayments(): Response<PaymentEntryResponse>

    /**
     * Same body shape as updatePaymentById. This variant targets the collection path, while the
     * other places an id in the path.
     */
    @PUT("api/v1/payments")
    suspend fun updatePayment(@Body body: HashMap<String, Any>): Response<PaymentEntryResponse>

    @PUT("api/v1/payments/{cardId}")
    suspend fun updatePaymentById(
        @Path("cardId") cardId: String,
        @Body body: HashMap<String, Any>
    ) : Response<PaymentEntryResponse>

    @PUT("api/v1/payments/retry")
    suspend fun retryPayment(): Response<PaymentEntryResponse>

    @GET("api/v1/payments/cvv/{cardId}")
    suspend fun getCvv(@Path("cardId") cardId: String): Response<GetCvvResponse>

    @GET("api/v1/cards/{accountId}")
    suspend fun getCards(@Path("accountId") accountId: String): Response<CardsGetResponse>

    @GET("api/v1/cards/info-by-pan/{pan}")
    suspend fun getCardInfoByPan(@Path("pan") pan: String): Response<CardsPanResponse>

    @GET("api/v1/wallets/google-pay/merchant")
    suspend fun getGooglePayMerchant(): Response<GooglePayMerchantResponse>

    @GET("api/v1/wallets/google-pay/button")
    suspend fun getGooglePayButton(): Response<GooglePayButtonResponse>

    @GET("api/v1/merchants")
    suspend fun getMerchants(): Response<MerchantsResponse>

    /**
     * Unlike the other payment updates, this call takes a typed wallet request body instead of a
     * map.
     */
    @PUT("api/v1/payments/wallet")
    suspend fun payWithGooglePay(@Body body: GooglePaymentWalletRequest): Response<PaymentEntryResponse>
}
