/*
 * Loader list item whose label is its adapterId, "ProductLoader" by default.
 */
package gallara

import app.common.Labeled

data class ProductLoader(
    val adapterId: String = "ProductLoader"
) : Labeled {
    override val label: String get() = adapterId
}
