package app.product.ui

import app.common.Labeled
import result.Result2

data class CatalogUI(
    val items: Result2<List<List<CategoryUI>>>
): Labeled {
    /**
     * Constant key, so only one catalog block is expected in a list.
     */
    override val adapterId: String
        get() = "catalogUI"
}
