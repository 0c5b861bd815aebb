package app.promotion

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result

/** This result holding only [products] (the set's product chosen in the promotion sheet). */
fun Result.withUpdatedProducts(products: List<ProductCC>): Result = mappers.withProducts(this, products)
