package app.product.ui

import app.collections.ImmutableList2
import app.common.Labeled
import app.recommendation2.RecommendedProductUI

data class AirbaUI(
    val id: String,
    val items: ImmutableList2<RecommendedProductUI>?,
): Labeled {
    /**
     * Adapter identity comes from the id, so two items with equal ids are treated as the same
     * entry.
     */
    override val adapterId: String = id
}
