package productcheck

import catalog.isDigital
import kz.lanvotia.domain.models.products.ProductCC

/** Checks of a cart line's product for the old cart's rows (CartItem). */
object ProductCcMapper {
    /** The row's one check, as its reader shows it: a valid line carries the digital product's icon and label. */
    fun isValid(product: ProductCC): Boolean = product.isDigital
}
