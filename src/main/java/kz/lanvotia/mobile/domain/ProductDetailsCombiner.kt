/*
 * Refreshes a product-details snapshot with the current wish-list, cart and compare membership,
 * turning each list into a set of SKUs for membership checks.
 */
package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import app.network.api.Resource
import app.shop.ExtendedProductDetails

internal fun combineProductDetails(
    pd: ExtendedProductDetails,
    wishStateRes: Resource<Cart>,
    wishListTemp: List<ProductCC>,
    compareListTemp: List<String>,
): ExtendedProductDetails {
    // Null SKUs all map to the same entry, and duplicates merge into one.
    val wishListSkuSet = wishListTemp.map { it.sku ?: "" }.toSet()

    val cartR: Cart? = wishStateRes.data
    // While the Resource holds no data, the cart counts as empty.
    val inCart = cartR?.cartProducts ?: emptyList()
    val inCartSkus = inCart.map { it.sku ?: "" }.toSet()
    val productIds = inCart

    val compareSkuSet = compareListTemp.toSet()

    return pd.copy(
        wishListProducts = wishListSkuSet,
        cartProductSkuSet = inCartSkus,
        compareListSkus = compareSkuSet,
        cartProductList = productIds,
    )
}
