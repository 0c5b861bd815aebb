package app.mapping

import kz.lanvotia.domain.models.products.ProductCC
import productdetails.ProductDetailsUI

/**
 * Brand is reduced to its code, null when there is no brand.
 */
fun ProductDetailsUI.toProductCC() : ProductCC {
    return ProductCC(
        sku = sku,
        isService = isService,
        type = type,
        brand = brand?.code,
        categories = categories,
        categoriesRu = categoriesRu,
        price = price,
        oldPrice = oldPrice,
        isPreorder = isPreorder
    )
}
