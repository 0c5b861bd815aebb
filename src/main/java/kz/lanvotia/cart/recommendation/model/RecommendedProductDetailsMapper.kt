/*
 * Converts a recommended-product UI model into a ProductCC by copying fields across, unwrapping
 * the sku's value, keeping only the brand's code, turning a null title or type into an empty
 * string, and rebuilding an optional color.
 */
package kz.lanvotia.cart.recommendation.model

import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC

fun RecommendedProductDetailsUI.toProductCC() = ProductCC(
    sku = sku.value,
    title = title.orEmpty(),
    type = type.orEmpty(),
    brandCode = brand.code,
    categories = categories,
    image = image,
    price = price,
    oldPrice = oldPrice,
    isAccessory = isAccessory,
    reesBlockId = reesBlockId,
    priceUsd = priceUsd,
    merchant = merchant,
    color = color?.run {
        // A null color stays null; otherwise its four fields are copied into a domain Color.
        Color(
            code = code,
            colorType = colorType,
            hex = hex,
            title = title,
        )
    },
)
