package network

import kotlinx.coroutines.Deferred
import kz.lanvotia.mobile.broker.model.BrokerBank
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.BrokerRetailOrderResponse
import kz.lanvotia.mobile.broker.model.RetailBasket
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrderResponse
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The order service's broker calls, as BrokerRepositoryImpl and OrderRepositoryImpl make them. The
 * partners, the chosen offer and the online order go to the full URLs that the repositories build;
 * the retail basket's and the retail order's paths are this file's.
 */
interface OmsApi {

    @GET("api/v1/broker-order-service/retail-basket")
    fun getRetailBasket(
        @Header("Authorization") token: String,
        @Query("phone") phone: String,
        @Query("cid") cid: String?,
    ): Deferred<Response<RetailBasket>>

    @GET
    fun getPartners(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("cid") cid: String,
    ): Deferred<Response<List<BrokerBank>>>

    @POST
    fun saveOnlineOffer(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("orderCode") orderCode: String,
        @Body offer: BrokerOffer,
    ): Deferred<Response<Unit>>

    @POST
    fun createOnlineOrder(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: BrokerOnlineOrder,
    ): Deferred<Response<BrokerOnlineOrderResponse>>

    @POST("api/v1/broker-order-service/retail-order")
    fun createRetailOrder(
        @Header("Authorization") token: String,
        @Body body: BrokerRetailOrder,
    ): Deferred<Response<BrokerRetailOrderResponse>>
}
