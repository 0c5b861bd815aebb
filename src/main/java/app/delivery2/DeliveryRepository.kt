/*
 * Declares the suspend operations behind delivery selection: reloading and refreshing with an
 * option to force a remote source, fetching inventory for a cart ID, submitting delivery request
 * parameters, and fetching stores filtered by cities and brand, a named polygon for an item, and a
 * slot calendar for an order summary. Fetch results come wrapped in ApiResult, while reload,
 * refresh and submitSelection return nothing to the caller.
 */
package app.delivery2

import app.checkout2.OrderSummary
import app.checkout2.SlotCalendar
import city.City
import zones.NamedPolygon
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import result.ApiResult

interface DeliveryRepository {
    suspend fun reload(forceRemote: Boolean)
    suspend fun refresh(forceRemote: Boolean, displayError: Boolean)
    suspend fun fetchInventory(currentCartID: String): ApiResult<CheckoutInventoryBasicResponse>
    suspend fun submitSelection(
        params: ArrayList<CheckoutDeliveryRequestParams>,
        loading: Boolean
    )
    suspend fun fetchStores(
        includeStock: Boolean,
        selectedCities: List<City>,
        selectedBrand: String?,
        brandChanged: Boolean
    ): ApiResult<List<StoreAdapterModel>>
    suspend fun fetchItem(selectedItemId: String): ApiResult<NamedPolygon>
    suspend fun fetchOffer(item: OrderSummary): ApiResult<SlotCalendar>
}
