/*
 * Appends each product whose sku is neither in the receiver nor earlier in the input, keeping
 * input order.
 */
package app.catalog.args

import kz.lanvotia.domain.models.products.ProductCC

fun ArrayList<ProductCC>.addDistinctProducts(list: List<ProductCC>) {
    val existingSkus = map { it.sku }.toHashSet()
    for (product in list) {
        if (!existingSkus.contains(product.sku)) {
            add(product)
            existingSkus.add(product.sku)
        }
    }
}
