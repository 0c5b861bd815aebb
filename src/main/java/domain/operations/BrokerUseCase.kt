package domain.operations

import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.Goods
import result.ApiResult
import sync.data.DataSyncer

class BrokerUseCase(
    @JvmField val brokerRepository: DataSyncer
) {
    /** The partner banks (their logos) and terms for the goods in the city. */
    suspend operator fun invoke(cityId: String, goods: List<Goods>): ApiResult<Broker> =
        brokerRepository.loadBrokers(cityId, ArrayList(goods))
}
