package kz.lanvotia.domain.models.products

import java.io.Serializable
import kz.lanvotia.domain.models.Promotion

/** A cart line's special offer: the cart promotion already chosen for it, if any. */
class SpecialOfferDetails(
    val customPromotion: Promotion? = null,
) : Serializable
