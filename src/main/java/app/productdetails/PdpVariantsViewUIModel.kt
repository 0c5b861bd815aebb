/*
 * Groups a product's current colour, its variants and its SKU for display; the colour and variants
 * may be absent.
 */
package app.productdetails

import kz.lanvotia.domain.models.productdetails.Color

data class PdpVariantsViewUIModel(
    val currentColor: Color?,
    val variants: VariantsUIModel?,
    val sku: String
)
