package sync.data

import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.Goods
import result.ApiResult

interface DataSyncer {
    /**
     * The partner banks and their installment and loan terms for the goods in the city.
     */
    suspend fun loadBrokers(cityId: String, goods: ArrayList<Goods>): ApiResult<Broker>
}
