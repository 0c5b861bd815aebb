/*
 * List item for a block of recommended products, whose list may be null; its adapter id and label
 * are both its id.
 */
package app.product.ui

import kotlinx.collections.immutable.ImmutableList
import app.common.Labeled
import app.recommendation2.RecommendedProductUI

data class AirbaUi(
    val id: String,
    val items: ImmutableList<RecommendedProductUI>?,
): Labeled {
    val adapterId: String = id
    override val label: String get() = adapterId
}
