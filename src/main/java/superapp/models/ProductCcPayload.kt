/*
 * Holds a list of ProductCC items together with an integer index.
 */
package superapp.models

import kz.lanvotia.domain.models.products.ProductCC

class ProductCcPayload(
    val index: Int,
    val payload: List<ProductCC>,
)
