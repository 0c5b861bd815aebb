package mapper

import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.BrokerResponse
import kotlin.math.roundToInt

/**
 * The broker's answer for a cart as the app's Broker: missing lists become empty, missing texts
 * empty strings, and monthly amounts whole tenge.
 */
object BrokerMapper {

    fun toBroker(response: BrokerResponse): Broker = Broker(
        brokerParticipants = response.brokerParticipants.orEmpty().map {
            Broker.BrokerParticipants(it.code.orEmpty(), it.name.orEmpty(), it.imageUrl.orEmpty())
        },
        installments = response.installments.orEmpty().map {
            Broker.Installments(it.months ?: 0, toProducts(it.products))
        },
        loans = response.loans.orEmpty().map { Broker.Loans(it.months ?: 0, toProducts(it.products)) },
    )

    private fun toProducts(products: List<BrokerResponse.ProductResponse>?): List<Broker.Product> =
        products.orEmpty().map {
            Broker.Product(
                it.id.orEmpty(),
                it.code.orEmpty(),
                it.partnerCode.orEmpty(),
                it.name.orEmpty(),
                (it.monthlyAmount ?: 0.0).roundToInt(),
            )
        }
}
