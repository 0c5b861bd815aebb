/*
 * Builds one broker result for a cart from two calls. First it turns the cart into goods lines and
 * asks the logo use case which brokers take part for the cart's city. Only if that succeeds does
 * it fetch agreements in the given language. It then joins both responses with the broker logos
 * and the codes of matching active agreements. HTTP and unknown errors from either call come back
 * as UnknownError with their message, and any other outcome without a built result becomes
 * UnknownError without a message.
 */
package kz.lanvotia.mobile.domain

import app.cart3.toGoodList
import domain.operations.BrokerUseCase as GetBrokerLogoUseCase
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import result.ApiResult

class GetBrokerLogoWithAgreementUseCase(
    private val getBrokerAgreementUseCase: GetAgreementUseCase,
    private val getBrokerLogoUseCase: GetBrokerLogoUseCase
) {
    suspend operator fun invoke(
        cartContent: CartContentEntity,
        language: String
    ): ApiResult<BrokerAgreementWithLogo> {
        var brokerAgreementWithLogo: BrokerAgreementWithLogo? = null
        // A missing city id is sent as an empty string, so the logo request still goes ahead.
        val cityId = cartContent.cityId ?: ""
        // Line total is quantity times price, e.g. quantity 2 at price 500 gives 1000.
        val cartContentList = cartContent.toGoodList().map {
            Goods(
                it.sku,
                it.quantity,
                it.price,
                it.quantity.toLong() * it.price
            )
        }
        when (val brokerResult =
            getBrokerLogoUseCase.invoke(cityId, cartContentList)) {
            is ApiResult.Success -> {
                val brokerLogos = brokerResult.value.brokerParticipants.map {
                    BrokerLogo(it.imageUrl, it.name, code = it.code)
                }
                // An agreement is kept only if it is active and its code is in this list. For
                // example, with participants A and B, an active agreement B is kept, while an
                // active agreement C or an inactive agreement A is dropped.
                val brokerCodeList = brokerLogos.map { it.code }

                when (val rawBrokerResult = getBrokerAgreementUseCase.invoke(language)) {
                    is ApiResult.Success -> {
                        // A null agreement value makes the method return UnknownError without a
                        // message, while a null agreements list gives an empty list of codes.
                        brokerResult.value.let { brokerResponse ->
                            rawBrokerResult.value?.let { rawBroker ->
                                brokerAgreementWithLogo = BrokerAgreementWithLogo(
                                    brokerResponse,
                                    rawBroker,
                                    brokers = brokerLogos,
                                    agreements = rawBroker.agreements?.filter { it.active && it.code in brokerCodeList }
                                        ?.toList()
                                        ?.mapNotNull { it.code } ?: emptyList())
                            } ?: return ApiResult.Failure.UnknownError()
                        }
                    }
                    is ApiResult.Failure.HttpError -> {
                        return ApiResult.Failure.UnknownError(rawBrokerResult.message)
                    }
                    is ApiResult.Failure.NetworkError -> {
                        ApiResult.Failure.UnknownError()
                    }
                    is ApiResult.Failure.UnknownError -> {
                        return ApiResult.Failure.UnknownError(rawBrokerResult.message)
                    }
                    else -> Unit
                }
            }
            is ApiResult.Failure.HttpError -> {
                return ApiResult.Failure.UnknownError(brokerResult.message)
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.UnknownError()
            }
            is ApiResult.Failure.UnknownError -> {
                return ApiResult.Failure.UnknownError(brokerResult.message)
            }
            else -> Unit
        }
        // Network and unmatched failures above end here as an UnknownError without a message;
        // HTTP and unknown errors have already returned with their message.
        return if (brokerAgreementWithLogo == null) {
            ApiResult.Failure.UnknownError()
        } else {
            ApiResult.Success(brokerAgreementWithLogo!!)
        }
    }
}
