/*
 * Loads all delivery data for the one-page checkout concurrently, then reconciles the selected
 * shipping type with the result. Eight loaders start as async children of the given scope, and
 * awaitAll suspends until every one completes, throwing as soon as any fails, so no reconciliation
 * runs on partial data. The type held in cartEventsFlow may then be replaced through setDelivery.
 * The resulting value decides between auto-selecting shipping for home delivery types and choosing
 * a pickup store before validation.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

internal suspend fun OnePageDeliveryDelegateImpl.loadAllData(scope: CoroutineScope, viewModel: ViewModel) {
    val deliveryTypes = scope.async { loadDeliveryTypes() }
    val slots = scope.async { loadSlots() }
    val profile = scope.async { loadProfile() }
    val installationDates = scope.async { loadInstallationDates() }
    val storesLoad = scope.async { loadStores() }
    val receiversLoad = scope.async { loadReceiversAsync(viewModel = viewModel) }
    val addressesLoad = scope.async { loadMyAddressesAsync(false) }
    val deliveryGroups = scope.async { getDeliveryGroups() }
    awaitAll(
        storesLoad,
        addressesLoad,
        receiversLoad,
        deliveryTypes,
        slots,
        profile,
        installationDates,
        deliveryGroups
    )

    // Adjust the selected delivery type to the loaded data
    if (canProceedWithDelivery()) {
        setDelivery(viewModel = viewModel, type = ShippingEntity.Type.SHOP)
    } else {
        // Reached only when canProceedWithDelivery is false; a current type that no branch below
        // matches is left as it is.
        val currentSelection = cartEventsFlow.value

        // COURIER switches to PICKUP once courier is unavailable
        if (currentSelection == ShippingEntity.Type.COURIER && isCourierUnavailable()) {
            setDelivery(viewModel = viewModel, type = ShippingEntity.Type.PICKUP)
        } else if (currentSelection == ShippingEntity.Type.EXPRESS && isExpressUnavailable() && !isCourierUnavailable()) {
            // An unavailable EXPRESS goes to COURIER while courier is available, otherwise to
            // PICKUP in the next branch.
            setDelivery(viewModel = viewModel, type = ShippingEntity.Type.COURIER)
        } else if (currentSelection == ShippingEntity.Type.EXPRESS && isExpressUnavailable() && isCourierUnavailable()) {
            setDelivery(viewModel = viewModel, type = ShippingEntity.Type.PICKUP)
        } else if (currentSelection == ShippingEntity.Type.FAST_DELIVERY) {
            // Fall back to courier when fast delivery is missing or restricted
            val options = deliveryOptions.value
            // A null options list is treated like a missing fast delivery entry, so both paths
            // fall back to COURIER.
            if (options != null) {
                val fastDelivery = options.firstOrNull { it.type == ShippingEntity.Type.FAST_DELIVERY }
                if (fastDelivery == null || fastDelivery.isRestricted) {
                    setDelivery(viewModel = viewModel, type = ShippingEntity.Type.COURIER)
                }
            } else {
                setDelivery(viewModel = viewModel, type = ShippingEntity.Type.COURIER)
            }
        }
    }

    // Read again after the adjustments, so an EXPRESS selection moved to PICKUP above takes the
    // store branch.
    when (cartEventsFlow.value) {
        ShippingEntity.Type.COURIER, ShippingEntity.Type.EXPRESS, ShippingEntity.Type.SHOP, ShippingEntity.Type.FAST_DELIVERY -> {
            val autoSelectSuceeded = autoSelectShipping(model = viewModel)
            if (autoSelectSuceeded) {
               validateDelivery(viewModel = viewModel)
            } else {
               // If auto-selection fails, the current type is re-applied through setDelivery
               // rather than validated.
               setDelivery(viewModel = viewModel, type = cartEventsFlow.value as ShippingEntity.Type)
            }
        }
        ShippingEntity.Type.PICKUP -> {
            // Prefer the stored store id, otherwise the last used store
            val defaultStore = stores.firstOrNull { it.isLastPoint }
            // An empty stored id counts as absent, so the last used store is taken.
            val lastStoreId = if (selectedStoreId.isNullOrEmpty()) defaultStore?.id else selectedStoreId

            // With no stored id and no store flagged isLastPoint, nothing is selected or
            // validated; e.g. a null stored id with stores A and B, only B flagged, selects B.
            if (lastStoreId != null) {
                 selectPickupStore(lastStoreId, viewModel)
            }
            
             if (lastStoreId != null) {
                validateDelivery(viewModel = viewModel)
            }
        }
        else -> {}
    }
}
