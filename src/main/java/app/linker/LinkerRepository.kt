package app.linker

import catalog.CatalogPage
import catalog.CategoryResponse2
import catalog.FastLinkItem
import kz.lanvotia.mobile.linker.domain.model.Link
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import result.ApiResult

/**
 * The catalogue's menus and the home page's quick links, each link resolved to the screen it opens.
 */
interface LinkerRepository {

    suspend fun getFastLinks(resolve: suspend (Link) -> LinkerScreen): ApiResult<List<FastLinkItem>>

    /** The quick links, each resolved by resolve. */
    suspend fun withLink(resolve: suspend (Link) -> LinkerScreen) = getFastLinks(resolve)

    /** The menu of menuId; a cached one unless forceRefresh. */
    suspend fun getMenu(menuId: String, forceRefresh: Boolean): ApiResult<CategoryResponse2>

    suspend fun getCategoryByName(menuId: String, name: String): CatalogPage?

    suspend fun getCategoryById(menuId: String, id: String): CatalogPage?
}
