/*
 * Builds catalog data for the linker layer from OrderApi. Fast links are filtered and resolved to
 * screens. The menu comes from two calls, services first and then the requested menu with those
 * services appended; it is mapped by MenuMapper and cached per menu id. Category lookups by name
 * or id call getMenu without forcing a refresh, so a cached menu is reused when present. A failed
 * services call is ignored, while a failed or empty menu call yields the preset UnknownError.
 */
package kz.lanvotia.mobile.data.repository

import api.OrderApi
import catalog.CatalogPage
import catalog.CategoryResponse2
import catalog.FastLinkItem
import kz.lanvotia.mobile.data.model.ExtraCategoriesResponse
import kz.lanvotia.mobile.data.model.ItemsResponse
import kz.lanvotia.mobile.data.model.MenuResponse
import kz.lanvotia.mobile.data.model.SubCategoriesResponse
import kz.lanvotia.mobile.linker.domain.model.Link
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import app.linker.LinkerRepository
import mapper.MenuMapper
import result.ApiResult
import result.TtlCache

class CatalogRepositoryImpl(
    private val serviceApi: OrderApi
) : LinkerRepository {

    /**
     * Menu cache keyed by menuId, with ttlMillis of 30 * 60 * 1000 = 1,800,000 ms, that is thirty
     * minutes.
     */
    private val menuCache = TtlCache<String, CategoryResponse2>(ttlMillis = 30 * 60 * 1000L)

    /**
     * Calls resolve once for each kept link, in order. Every failure variant is rebuilt from its
     * own fields because the success type changes to List<FastLinkItem>.
     */
    override suspend fun getFastLinks(resolve: suspend (Link) -> LinkerScreen): ApiResult<List<FastLinkItem>> {
        return when (val res = serviceApi.getFastLinks()) {
            is ApiResult.Success -> {
                val result = res.value.fastLinks
                    ?.mapNotNull {
                        val image = it.image?.android
                        val title = it.title
                        val link = it.linker
                        // An entry is dropped if its Android image, title or linker is null. For
                        // example, three entries with one missing a title give two items and two
                        // resolve calls. A null fastLinks list gives an empty list, not a failure.
                        if (image == null || title == null || link == null) return@mapNotNull null
                        FastLinkItem(
                            title = title,
                            image = image,
                            deeplink = resolve(link),
                        )
                    } ?: emptyList()

                // The HTTP code from the original response is kept.
                ApiResult.Success(
                    data = result,
                    code = res.code
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(res.message, res.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                res.error,
                res.errorInfo,
                res.field
            )

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(res.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * forceRefresh only skips reading the cache. A successful fetch is still written back to it.
     */
    override suspend fun getMenu(menuId: String, forceRefresh: Boolean): ApiResult<CategoryResponse2> {
        val cached = menuCache.get(menuId)
        // Cached hits carry no HTTP code.
        if (!forceRefresh && cached != null) return ApiResult.Success(
            data = cached, code = null
        )

        val menuItems = arrayListOf<ItemsResponse?>()
        // Stays the result unless the menu call succeeds, so Empty and every failure of that call
        // return UnknownError("error").
        var menuResult: ApiResult<CategoryResponse2> = ApiResult.Failure.UnknownError("error")

        // Any non-success result here leaves menuItems empty, and the menu is then returned
        // without service entries.
        when (val services = serviceApi.getMenuServices()) {
            is ApiResult.Success -> {
                // Copies each service, its categories and their subcategories into the
                // ItemsResponse tree. Filters and subCategoriesFilter are set to null.
                val menu =
                    services.value.map { serviceItem ->
                        ItemsResponse(
                            id = serviceItem.id,
                            title = serviceItem.title,
                            uri = serviceItem.uri,
                            priority = serviceItem.priority,
                            type = serviceItem.type,
                            isActive = serviceItem.isActive,
                            linkType = serviceItem.linkType,
                            subCategories = serviceItem.categories.map { subCategoryItem ->
                                SubCategoriesResponse(
                                    id = subCategoryItem.id,
                                    title = subCategoryItem.title,
                                    uri = subCategoryItem.uri,
                                    priority = subCategoryItem.priority,
                                    type = subCategoryItem.type,
                                    isActive = subCategoryItem.isActive,
                                    linkType = subCategoryItem.linkType,
                                    subCategoriesFilter = null,
                                    subCategries = subCategoryItem.subCategories?.map { subCategory ->
                                        ExtraCategoriesResponse(
                                            id = subCategory.id,
                                            title = subCategory.title,
                                            uri = subCategory.uri,
                                            priority = subCategory.priority,
                                            type = subCategory.type,
                                            isActive = subCategory.isActive,
                                            linkType = subCategory.linkType,
                                            filters = null,
                                            backgroundColor = subCategory.backgroundColor,
                                            textColor = subCategory.textColor,
                                            icons = subCategory.iconsResponse,
                                        )
                                    }
                                )
                            },
                            null,
                            backgroundColor = serviceItem.backgroundColor,
                            textColor = serviceItem.textColor,
                        )
                    }
                // The list is wrapped in a MenuResponse and its items are read back. The null-safe
                // let adds nothing if items is null.
                MenuResponse(null, menu.toMutableList()).items?.let { menuItems.addAll(it) }
            }

            is ApiResult.Empty -> Unit
            is ApiResult.Failure.HttpError -> Unit
            is ApiResult.Failure.NetworkError -> Unit
            ApiResult.Failure.Canceled -> Unit
            is ApiResult.Failure.UnknownError -> Unit
        }

        // Service entries are appended to the items of the requested menu.
        when (val res = serviceApi.getMenu(menuId)) {
            is ApiResult.Success -> {
                // Mutates the fetched response before mapping, so the service entries end up after
                // the menu's own items. If the response has no items list, the services are not
                // added.
                res.value.items?.addAll(menuItems)

                val category = MenuMapper.toCategoryResponse(res.value)
                menuResult = ApiResult.Success(
                    data = MenuMapper.toCategoryResponse(res.value),
                    code = null
                )

                // The cache is written only on success, so a failed refresh does not touch it.
                menuCache.put(menuId, category)
            }

            is ApiResult.Empty -> Unit
            is ApiResult.Failure.HttpError -> Unit
            is ApiResult.Failure.NetworkError -> Unit
            ApiResult.Failure.Canceled -> Unit
            is ApiResult.Failure.UnknownError -> Unit
        }

        return menuResult
    }

    /**
     * Returns the first page whose name matches exactly. It returns null for no match and for any
     * non-success result, including Empty.
     */
    override suspend fun getCategoryByName(menuId: String, name: String): CatalogPage? {
        val statusResult = getMenu(menuId, false)

        return when (statusResult) {
            is ApiResult.Success -> {
                statusResult.value.pages.find { it.name == name }
            }

            is ApiResult.Failure -> null
            is ApiResult.Empty -> null
        }
    }

    /**
     * Same as the name lookup, but matches on page id.
     */
    override suspend fun getCategoryById(menuId: String, id: String): CatalogPage? {
        val statusResult = getMenu(menuId, false)

        return when (statusResult) {
            is ApiResult.Success -> {
                statusResult.value.pages.find { it.id == id }
            }

            is ApiResult.Failure -> null
            is ApiResult.Empty -> null
        }
    }
}
