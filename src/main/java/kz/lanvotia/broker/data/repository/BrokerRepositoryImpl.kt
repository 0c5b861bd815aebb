/*
 * Builds a cart broker request from a city id and the given goods, posts it through CartBrokerApi,
 * and re-wraps the reply as ApiResult<Broker>. A successful body goes through BrokerMapper. Each
 * failure variant is copied field for field into the new result type.
 */
package kz.lanvotia.broker.data.repository

import mapper.BrokerMapper
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.BrokerRequest
import kz.lanvotia.broker.model.Goods
import result.ApiResult
import app.checkout.api.CartBrokerApi
import sync.data.DataSyncer

internal class BrokerRepositoryImpl(
    private val dragonApi: CartBrokerApi
) : DataSyncer {

    override suspend fun loadBrokers(cityId: String, goods: ArrayList<Goods>): ApiResult<Broker> {

        // Each Goods becomes one GoodsRequest with the same sku, quantity, price and amount, in
        // the same order. An empty list still produces a request, just with no goods.
        val goodsRequest = goods.map {
            BrokerRequest.GoodsRequest(
                sku = it.sku,
                quantity = it.quantity,
                price = it.price,
                amount = it.amount
            )
        }

        // Success is read with value!!, so the API is expected to return a non-null body on
        // success.
        val brokerRequest = BrokerRequest(cityId = cityId, goods = goodsRequest)
        val result = dragonApi.postCartRequest(brokerRequest)

        // Failures are rebuilt only to change the type parameter. Only Success forwards
        // result.code alongside the mapped Broker.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(
                BrokerMapper.toBroker(response = result.value!!),
                result.code
            )
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
