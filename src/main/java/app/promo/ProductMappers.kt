/*
 * Extension functions that turn technology services and packets into ProductCC items, writing
 * prices as text.
 */
package app.promo

import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity

/**
 * The single category value is wrapped in a one-element list.
 */
fun TechnoServiceEntity.technoServiceToProductCC() = ProductCC(
    categories = listOf(category.value),
    image = image,
    oldPrice = oldPrice.toString(),
    price = price.toString(),
    referenceProductSku = sku,
    title = title,
    type = type,
    priceUsd = priceUSD,
)

/**
 * Null text fields become empty strings, and the image is the first in images or null. A missing
 * oldPrice falls back to price, so a null oldPrice with price 5000 gives both as 5000.
 */
fun Packet.packetToProductCC() = ProductCC(
    itemId = id,
    categories = listOf(type.orEmpty()),
    image = images?.firstOrNull(),
    oldPrice = oldPrice?.toString() ?: price?.toString(),
    price = price?.toString(),
    referenceProductSku = sku.orEmpty(),
    title = title.orEmpty(),
    type = type.orEmpty(),
    brand = brand,
    priceUsd = priceUsd?.toString()
)
