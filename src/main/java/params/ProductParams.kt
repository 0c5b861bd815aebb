package params

/** The cart manager names the cart line change here; it is the cart repository's ProductParams. */
typealias ProductParams = kz.lanvotia.domain.models.product.ProductParams
