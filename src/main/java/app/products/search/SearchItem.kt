/*
 * Common type for search results; element() yields the ProductSearchUI to display.
 */
package app.products.search

interface SearchItem {
    fun element(): ProductSearchUI
}
