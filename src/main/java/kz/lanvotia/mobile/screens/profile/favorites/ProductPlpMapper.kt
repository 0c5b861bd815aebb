/*
 * Builds the ProductCC that cart calls expect by copying each matching field of the list item one
 * to one. preorderQuantity maps to preOrderQuantity, and every ProductCC field not listed here,
 * such as quantity, keeps its default.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import app.ui.components.ProductPlpItem
import kz.lanvotia.domain.models.products.ProductCC

fun ProductPlpItem.toProductCC(): ProductCC {
    return ProductCC(
        title = title,
        images = images,
        categories = categories,
        oldPrice = oldPrice,
        price = price,
        sku = sku,
        type = type,
        isPreorder = isPreorder,
        preOrderQuantity = preorderQuantity,
        reesBlockId = reesBlockId,
        reesBlockTitle = reesBlockTitle,
        isInCart = isInCart,
        isService = isService
    )
}
