/*
 * Groups recommended products under a category title; the companion offers two equal sample
 * categories and an empty list.
 */
package app.recommendation2

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

data class RecommendedProductsCategoriesWrapperUI(
    val products: ImmutableList<RecommendedProductUI>,
    val categoryTitle: String,
) {
    companion object {
        /**
         * Both entries are one instance, each holding the three sample products.
         */
        val categories = RecommendedProductsCategoriesWrapperUI(
            categoryTitle = "Some title",
            products = RecommendedProductUI.samples.toImmutableList()
        ).let { listOf(it, it) }
        val emptyCategories = emptyList<RecommendedProductsCategoriesWrapperUI>()
    }
}
