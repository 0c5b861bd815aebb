package addtocart

import kz.lanvotia.domain.models.Promotion

/**
 * What the add-to-cart gifts dialog reports: the cart's answer with the gifts that went in with the
 * product, or that it was closed with nothing added.
 */
class AddedToCartActions<T>(
    val onAdded: (T, List<Promotion>) -> Unit,
    val onDismissed: () -> Unit,
)
