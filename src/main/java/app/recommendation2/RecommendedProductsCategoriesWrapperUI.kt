package app.recommendation2

import jv.a_2
import jv.b_2

data class RecommendedProductsCategoriesWrapperUI(
    val products: b_2<RecommendedProductUI>,
    val categoryTitle: String,
) {
    /**
     * Two identical categories, each holding the three sample products, plus an empty list.
     */
    companion object {
        val categories = RecommendedProductsCategoriesWrapperUI(
            categoryTitle = "Some title",
            products = a_2.b(RecommendedProductUI.samples)
        ).let { listOf(it, it) }
        val emptyCategories = emptyList<RecommendedProductsCategoriesWrapperUI>()
    }
}
