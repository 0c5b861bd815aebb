/*
 * Wraps an add-to-cart action as a no-argument function. Invoking it forwards this product's data
 * to the fragment's view model, together with the activity's cart callback and the block id from
 * the fragment arguments.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import mappers.ProductCcMapper

class AddRToCartLambda(
    private val fragment: ProductDetailsFragment,
    private val details: ProductDetails?,
    private val promotions: ArrayList<Promotion>,
    private val relatedProduct: ProductWithRelatedEntities.RelatedProduct?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // A null details gives empty sku and type and a null cc. A missing related product gives
        // null, not an empty list. The call's result is returned as is.
        return fragment.productDetailsViewModel.addToCart(
            cartCallback = fragment.mainActivityViewModel.cartCallback,
            sku = details?.sku.orEmpty(),
            type = details?.type.orEmpty(),
            reesBlockId = fragment.args.reesBlockId,
            promotions = promotions,
            relatedProducts = relatedProduct?.let { listOf(it) },
            cc = details?.let(ProductCcMapper::map)
        )
    }
}
