package domain.operations

import sync.data.DataSyncer

class BrokerUseCase(
    @JvmField val brokerRepository: DataSyncer
) {
}
