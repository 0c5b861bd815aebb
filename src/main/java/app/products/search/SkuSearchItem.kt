/*
 * Search item known only by its code; element() builds a ProductSearchUI with every other field
 * set to an empty string.
 */
package app.products.search

class SkuSearchItem(
    val uniqueCode: String,
) : SearchItem {
    override fun element(): ProductSearchUI = ProductSearchUI(
        sku = uniqueCode,
        image = "",
        price = "",
        oldPrice = "",
        title = "",
    )
}
