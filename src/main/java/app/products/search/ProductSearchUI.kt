/*
 * Display strings for one search result; as a SearchItem, element() returns itself.
 */
package app.products.search

data class ProductSearchUI(
    val sku: String,
    val image: String,
    val price: String,
    val oldPrice: String?,
    val title: String,
) : SearchItem {
    override fun element(): ProductSearchUI = this
}
