package mapping

import kz.lanvotia.domain.models.products.ProductCC

/** The id a product is asked for by in inventory requests: its sku. */
fun ProductCC.toProductId(): String = sku.orEmpty()
