package wz

import promotions.Promotion

/** The promotion rows of the one-page checkout, in the order they are shown. */
data class PromotionsInfo(val promotions: List<Promotion>)
