/*
 * Converts two service sources, a cart service UI item and a service entity, into the same
 * related-product item. Type, sku and price are copied directly from either source.
 */
package app.mapping

import app.util.toDoubleOrZero

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity

import related.RelatedProductsInfo

fun CartServiceItem.ServicesUi.cartItemToTechnoService(): RelatedProductsInfo.RelatedProductItem {
    return RelatedProductsInfo.RelatedProductItem(
        type = type,
        sku = sku,
        price = price,
        title = analytics.title.orEmpty(),
        priceUSD = analytics.priceUsd?.toDoubleOrNull().toDoubleOrZero(),
        categories = analytics.categories.orEmpty(),
        brand = analytics.brand,
    )
}

/**
 * The entity gives a single category id and no brand.
 */
fun TechnoServiceEntity.entityToTechnoService(): RelatedProductsInfo.RelatedProductItem {
    return RelatedProductsInfo.RelatedProductItem(
        type = type,
        sku = sku,
        price = price,
        title = title,
        priceUSD = priceUSD.toDoubleOrNull().toDoubleOrZero(),
        categories = listOf(category.id),
        brand = null
    )
}
