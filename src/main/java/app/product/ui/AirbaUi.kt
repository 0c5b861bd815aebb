package app.product.ui

import app.collections.ImmutableList2
import app.common.Labeled
import app.recommendation2.RecommendedProductUI

data class AirbaUi(
    val id: String,
    val items: ImmutableList2<RecommendedProductUI>?,
): Labeled {
    /**
     * Adapter identity comes from the id, so two items with equal ids are treated as the same
     * entry.
     */
    val adapterId: String = id
    override val label: String get() = adapterId
}
