package kz.lanvotia.cart.recommendation.model

import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC

/**
 * Missing title and type become empty strings because ProductCC needs non-null values for them.
 */
fun RecommendedProductDetailsUI.toProductCC() = ProductCC(
    sku = sku,
    name = title.orEmpty(),
    productType = type.orEmpty(),
    catCode = brand.code,
    otherCatCodes = categories,
    image = image,
    tsmCurrentPrice = price,
    tsmOldPrice = oldPrice,
    isAccessory = isAccessory,
    rees46ProductId = rees46BlockId,
    salePriceUsd = priceUsd,
    merchantProduct = merchant,
    tcaColors = color?.run {
        Color(
            code = code,
            code2 = codeTwo,
            hex = hex,
            name = name,
        )
    },
)
