/*
 * Brings the product screen's selections in line with the cart. It first fetches the techno
 * services for the current SKU. Each service whose SKU matches a cart product is written into
 * selectedServicesFlow, as the techno or the insurance service depending on its category. Then, if
 * the product has categories, it fetches packets, takes the entry for this product's SKU, flattens
 * its packet groups and sets selectedPacketState to any packet found in the cart.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.update
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.technoservice.TechnoCategory
import mappers.TechnoServiceMapper
import result.ApiResult

/**
 * Loads the techno services of the product and selects those that are
 * already in the cart, then selects the product's packet that is in the cart.
 */
internal suspend fun syncTechnoServicesAndInstallmentsWithCart(
    model: ProductDetailsViewModel,
    details: ProductDetails,
    products: List<ProductCC>,
) {
    // Any result other than Success is ignored, so the existing service selections stay as they
    // were.
    when (val result = model.technoServiceUseCase.invoke(model.skuFlow.value)) {
        is ApiResult.Success -> products.forEach { product ->
            result.data.forEach { technoService ->
                if (technoService.sku == product.sku) {
                    // update reapplies the copy to the latest value, so concurrent writes to the
                    // flow are not overwritten.
                    model.selectedServicesFlow.update {
                        when (technoService.category) {
                            TechnoCategory.TECHNOSERVICE -> it.copy(technoService = TechnoServiceMapper.map(technoService))
                            // Categories other than these two leave the selection unchanged.
                            TechnoCategory.TECHNOSERVICEPLUS -> it.copy(insuranceService = TechnoServiceMapper.map(technoService))
                            else -> it
                        }
                    }
                }
            }
        }
        else -> Unit
    }

    // category check
    details.categories?.takeIf { it.isNotEmpty() }?.let { categories ->
        when (val result = model.packetsUseCase(details.sku, categories)) {
            is ApiResult.Success -> result
                .data
                .firstOrNull { it.sku == details.sku }
                ?.let { it.packets }
                ?.flatten()
                ?.forEach { packet ->
                    products.forEach { product ->
                        if (packet.sku == product.sku) {
                            // If several packets are in the cart, the last match in iteration
                            // order stays selected.
                            model.selectedPacketState.value = packet
                        }
                    }
                }
            else -> Unit
        }
    }
}
