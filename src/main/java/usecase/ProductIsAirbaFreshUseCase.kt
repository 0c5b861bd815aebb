package usecase

import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.products.ProductCC

/** Whether a product is sold by the Airba Fresh merchant; a product with no merchant is not. */
class ProductIsAirbaFreshUseCase {
    fun isAirbaFresh(product: ProductCC): Boolean = product.merchant?.code == "airba_fresh"

    /** The same for a line of the server's cart. */
    fun isAirbaFresh(product: Product): Boolean = product.merchant?.code == "airba_fresh"
    operator fun Product.invoke() = isAirbaFresh(this)
}
