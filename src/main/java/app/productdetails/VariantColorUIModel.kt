/*
 * Holds one product color variant for display: its sku, image, numeric color, color code, uri and
 * availability. Every field is optional, and availability defaults to true.
 */
package app.productdetails

data class VariantColorUIModel constructor(
    val sku: String? = null,
    val image: String? = null,
    val color: Int? = null,
    val colorCode: String? = null,
    val isAvailable: Boolean = true,
    val uri: String? = null
) {
    override fun toString(): String =
        "VariantColorUIModel(sku=$sku, " +
                "image=$image, " +
                "color=$color, " +
                "colorCode=$colorCode, " +
                "isAvailable=$isAvailable, " +
                "uri=$uri)"
}
