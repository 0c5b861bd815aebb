package preorders

import kz.lanvotia.domain.models.products.ProductCC

/** A product sold on pre-order (the store marks it is_preorder). */
fun ProductCC.isPreorder(): Boolean = isPreorder == true
