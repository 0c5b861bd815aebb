package kz.lanvotia.mobile.screens.profile.favorites

import app.ui.components.ProductPlpItem
import kz.lanvotia.domain.models.products.ProductCC

/**
 * Copies list-item fields into ProductCC; itemId and quantity are not set here, so they take
 * whatever ProductCC gives them.
 */
fun ProductPlpItem.toProductCC(): ProductCC {
    return ProductCC(
        title = name,
        images = imageUrls,
        categories = imageUrls,
        oldPrice = oldPrice,
        price = price,
        sku = sku,
        type = type,
        isPreorder = isPreorder,
        preorderQuantity = preorderQuantity,
        blockId = reesBlockId,
        blockTitle = reesBlockTitle,
        isInCart = isInCart,
        isService = isService
    )
}
