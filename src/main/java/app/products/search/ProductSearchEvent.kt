/*
 * Events the product search screen can emit: search results carrying categories and a client,
 * closing, or opening a linker screen.
 */
package app.products.search

import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.superapp.domain.SuperAppClient

sealed class ProductSearchEvent {
    class SearchResults(
        query: String,
        val categories: List<Category> ,
        val client: SuperAppClient,
    ) : ProductSearchEvent()
    object Close : ProductSearchEvent()
    class OpenLinker(val screen: LinkerScreen) : ProductSearchEvent()
}
