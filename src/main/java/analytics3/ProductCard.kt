/*
 * Holds a product's sku, title, images, position, span and type alongside ProductCC analytics.
 */
package analytics3

import kz.lanvotia.domain.models.products.ProductCC

class ProductCard(
    val sku: String,
    val title: String,
    val position: Int,
    val span: Int,
    val type: String,
    val images: List<String>,
    val analytics: ProductCC
) {

}
