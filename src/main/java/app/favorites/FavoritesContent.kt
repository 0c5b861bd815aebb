package app.favorites

import app.ui.components.ProductPlpItem
import kz.lanvotia.domain.models.cartui.ProductCart

/**
 * The wish list as the favourites screen shows it: the products on sale in the user's city as
 * cards, and those not available now as rows that can only be taken off the list.
 */
data class FavoritesContent(
    val available: List<ProductPlpItem>,
    val notAvailable: List<ProductCart.UnavailableCart>
)
