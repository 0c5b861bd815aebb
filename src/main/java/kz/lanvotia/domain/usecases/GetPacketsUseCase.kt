/*
 * Requests packet data for the city stored in the city data store, either for one variant with its
 * color ids or for a list of packet items the caller builds. Both overloads read the city id on
 * each call and send an empty string if none is stored.
 */
package kz.lanvotia.domain.usecases

import app.city.CityDataStoreHolder
import repository.ProductRepository
import kz.lanvotia.domain.models.PacketsResponse
import result.ApiResult
import packet.PacketItem

class GetPacketsUseCase(
    private val repository: ProductRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {
    suspend operator fun invoke(
        variantId: String?,
        colorIds: List<String>
    ): ApiResult<List<PacketsResponse>> {
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
        // A null variantId becomes an empty string, so exactly one item is always sent.
        val packets = listOf(PacketItem(variantId.orEmpty(), colorIds))
        return repository.getPackets(cityId, packets)
    }

    suspend operator fun invoke(
        packetItems: List<PacketItem>,
    ): ApiResult<List<PacketsResponse>> {
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
        return repository.getPackets(cityId, packetItems)
    }
}
