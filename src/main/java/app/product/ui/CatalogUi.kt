/*
 * List item for the catalog, wrapping a result of category rows under one fixed id.
 */
package app.product.ui

import app.common.Labeled
import result.Result2

data class CatalogUi(
    val items: Result2<List<List<CategoryUi>>>
): Labeled {
    val adapterId: String
        get() = "catalogUI"
    override val label: String get() = adapterId
}
