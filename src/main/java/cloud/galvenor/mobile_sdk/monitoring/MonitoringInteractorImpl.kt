/*
 * Runs one background pass on the logger's coroutine scope: it loads the saved item, cart and
 * monitoring config, filters pending log requests by that config, and keeps only requests whose id
 * is not a duplicate. Each kept request is removed from the repository first. Then its responses
 * are fetched for its from/to range, and a label and slot id are derived from them with the shared
 * item and cart. The result is submitted under the request id. processLogs returns at once,
 * because all the work and every await happen inside the launched coroutine.
 */
package cloud.galvenor.mobile_sdk.monitoring

import cloud.galvenor.mobile_sdk.logger.GalvenorLoggerImpl
import config.MobileConfigRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import log.model.LogRequest
import product.filter.DataStore
import product.filter.DeliverySlotProvider
import monitoring.MonitoringInteractor
import product.filter.ProductFilter

class MonitoringInteractorImpl(
    private val mobileConfigRepository: MobileConfigRepository,
    private val monitoringRepository: DataStore,
    private val logResponseDataManager: DeliverySlotProvider,
    private val logRequestDataManager: ProductFilter
) : MonitoringInteractor {

    override fun processLogs() {
        GalvenorLoggerImpl.loggerScope.launch {
            // Item and cart are read once and shared by every request in this pass, so changes
            // made to them after this point are not seen until the next call.
            val item = monitoringRepository.getSavedItem()
            val cart = monitoringRepository.getCart()
            val monitoringConfig = mobileConfigRepository.getMonitoringSection()
            val filteredRequests = logRequestDataManager.filterItems(monitoringConfig)
            val deduplicateItems = mutableListOf<LogRequest>()
            for (request in filteredRequests) {
                // The id list is fetched again for each request; no removal from this pass has
                // happened yet, because removals run only after this loop ends.
                val exists =
                    logRequestDataManager.isDuplicate(monitoringRepository.getIds(), request.requestId)
                if (!exists) {
                    deduplicateItems.add(request)
                }
            }
            // Every kept request is removed before any response is built or submitted.
            deduplicateItems.forEach { monitoringRepository.removeItem(it.requestId) }
            // fetchBetween runs in map on the launching coroutine, one request after another; only
            // label building, slot lookup and submission go into concurrent async blocks.
            deduplicateItems.map { request ->
                val responses = monitoringRepository.fetchBetween(request.from, request.to)
                async {
                    val response = logResponseDataManager.buildSlotLabel(
                        responses,
                        item,
                        cart,
                        request.from,
                        request.to
                    )
                    val slotId = logResponseDataManager.findSlots(
                        responses,
                        item,
                        cart,
                        request.from,
                        request.to
                    )
                    monitoringRepository.submitOrder(response, slotId, request.requestId)
                }
            }.awaitAll()
        }
    }
}
