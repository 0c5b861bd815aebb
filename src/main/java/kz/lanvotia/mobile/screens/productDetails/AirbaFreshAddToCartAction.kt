/*
 * Builds the product page's add-to-cart handler. With a positive count it sends the mapped product
 * to the cart as an increment. Otherwise it opens the adding-to-cart dialog, and addRToCart
 * receives the product, the page's promotions and the selected packet as a related product.
 */
package kz.lanvotia.mobile.screens.productDetails

import extensions.toIntOrZero
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.screens.cart.BasketOperation
import kz.lanvotia.mobile.screens.utils.showAddingToCartDialog
import mappers.ProductCcMapper

fun ProductDetailsFragment.AirbaFreshAddToCartAction(): (ProductDetails, Int) -> Unit {
    return { productDetails, count ->
        val selectedPacketMeta = productDetailsViewModel.selectedPacketLiveData.value

        // Null when no packet is selected; it is built on every call, but only the dialog branch
        // uses it.
        val additionalProduct = selectedPacketMeta?.let {
            ProductWithRelatedEntities.RelatedProduct(
                sku = it.sku.orEmpty(),
                type = it.type.orEmpty(),
                image = it.images?.firstOrNull(),
                title = it.title,
                price = it.price.toString(),
                priceUsd = it.priceUsd.toString(),
                categories = it.categories,
                brand = it.brand
            )
        }

        if (count > 0) {
            val productCc = ProductCcMapper.toProductCc(productDetails)
            // The quantity sent is one more than count after toIntOrZero, so a count of 2 goes out
            // as 3. If mapping yields null, sku, itemId and type are sent as empty strings.
            mainActivityViewModel
                .cartActions
                .changeCartItem(
                    productCc?.sku.orEmpty(),
                    productCc?.itemId.orEmpty(),
                    productCc?.type.orEmpty(),
                    null,
                    (count).toIntOrZero()
                        .inc(),
                    emptyList<Any>(),
                    productCc,
                    BasketOperation.INCREMENT
                )
        } else {
            // Promotions from both maps are appended in that order with no deduplication, then
            // passed on as warranties.
            val promotionsForAlert = arrayListOf<Promotion>()
            promotionsForAlert.addAll(productDetailsViewModel.promotionsById.values)
            promotionsForAlert.addAll(productDetailsViewModel.promotionsByIdDraft.values)
            showAddingToCartDialog(
                text = requireContext().getString(R.string.products_adding_to_cart),
                context = requireContext(),
                owner = viewLifecycleOwner,
                adding = addRToCart(
                    productDetails = productDetails,
                    warranties = promotionsForAlert,
                    additionalProduct = additionalProduct
                )
            )
        }
    }
}
