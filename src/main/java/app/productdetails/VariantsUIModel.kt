/*
 * Groups a product's color variants with its other variant attributes for display. Either list may
 * be null.
 */
package app.productdetails

import kz.lanvotia.domain.models.productdetails.VariantsAttribute

data class VariantsUIModel(
    val colors: List<VariantColorUIModel>? = null,
    val attributes: List<VariantsAttribute>? = null
) {
    override fun toString(): String =
        "VariantsUIModel(colors=$colors, " +
                "attributes=$attributes)"
}
