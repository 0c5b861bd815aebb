/*
 * Refreshes the delivery details in the view model's promotion state for a list of products, and
 * does so only while that state is a success. Fresh dates come from the approximate delivery date
 * use case. Each present date is converted to a localized string and wrapped in a success; a
 * missing one falls back to the value already in the current state. The state is read once, and
 * the result is written back as a copy that carries the new navigation elements.
 */
package kz.lanvotia.mobile.screens.productDetails

import dates.convertToLocalizedDate
import dates.toBackendZonedDateTime
import pdp.delivery.DeliveryCost
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import app.productdetails.NavElements
import result.Result2 as Result

internal class ProductDetailsViewModelUpdateProductDetailsState1(
    private val viewModel: ProductDetailsViewModel,
    private val products: List<ProductCC>,
    private val merchantType: MerchantType
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val updatedNavElements = viewModel.approximateDeliveryDateUseCase.getApproximateDeliveryDate(products)
        val deliveryDate = updatedNavElements.deliveryDate
        val promotionUiState = viewModel.promotionUiState.value
        // Built empty, so any NavElements field not assigned below takes its constructor default,
        // not its old value.
        val navElements = NavElements()

        when (promotionUiState) {
            null, is Result.Error, is Result.Idle, is Result.Loading -> Unit
            is Result.Success -> {
                val new = promotionUiState.value.navElements
                val context = viewModel.applicationContext
                // For example, a null deliveryDate keeps new.deliveryDate unchanged, while a
                // present one replaces it with Success(localized text).
                navElements.deliveryDate = deliveryDate?.let {
                    it.toBackendZonedDateTime()
                        .convertToLocalizedDate(context)
                }?.let { Result.Success(it) } ?: new
                    .deliveryDate

                navElements.pickupDate = updatedNavElements.pickupDate?.let {
                    it.toBackendZonedDateTime()
                        .convertToLocalizedDate(context)
                }?.let { Result.Success(it) } ?: new.pickupDate

                // Unlike the dates, this flag has no fallback and always takes the use case's
                // value.
                navElements.hasExpressDelivery = updatedNavElements.hasExpressDelivery

                // The fast delivery entry keeps its old value when the window is incomplete.
                val fastDeliveryDate = updatedNavElements.fastDeliveryDate
                val first = fastDeliveryDate?.first
                val second = fastDeliveryDate?.second
                if (first != null && second != null) {
                    navElements.fastDelivery = Result.Success(
                        DeliveryCost(
                            first,
                            second,
                            viewModel.pendingSku
                        )
                    )
                } else {
                    navElements.fastDelivery = new.fastDelivery
                }
            }
        }

        // For error, idle, loading or null states nothing is written, and the navElements built
        // above is dropped.
        when (promotionUiState) {
            null, is Result.Error, is Result.Idle, is Result.Loading -> Unit
            is Result.Success ->
                viewModel.promotionUiState.value = Result.Success(
                    promotionUiState.value.copy(navElements = navElements)
                )
        }
    }
}
