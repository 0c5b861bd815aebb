package mapper

import catalog.CatalogImage
import catalog.CatalogPage
import catalog.CategoryResponse2
import catalog.ExtraSubCategory
import catalog.SubCategory
import kz.lanvotia.mobile.data.model.ExtraCategoriesResponse
import kz.lanvotia.mobile.data.model.ItemsResponse
import kz.lanvotia.mobile.data.model.MenuResponse
import kz.lanvotia.mobile.data.model.SubCategoriesResponse

/**
 * The menu as the server sends it, as the catalogue's pages: only active entries with an id and a
 * title, in the order of their priority.
 */
object MenuMapper {

    fun toCategoryResponse(menu: MenuResponse): CategoryResponse2 =
        CategoryResponse2(
            id = menu.id,
            pages = menu.items.orEmpty().filterNotNull().activeByPriority({ it.isActive }, { it.priority })
                .mapNotNull { it.toPage() },
        )

    private fun ItemsResponse.toPage(): CatalogPage? {
        val id = id ?: return null
        return CatalogPage(
            id = id,
            name = title ?: return null,
            uri = uri,
            type = type ?: id,
            order = priority ?: 0,
            color = backgroundColor,
            textColor = textColor,
            image = CatalogImage(icons?.iconAndroid),
            subCategories = subCategories.orEmpty().activeByPriority({ it.isActive }, { it.priority })
                .mapNotNull { it.toSubCategory() },
        )
    }

    private fun SubCategoriesResponse.toSubCategory(): SubCategory? {
        val id = id ?: return null
        return SubCategory(
            id = id,
            title = title ?: return null,
            uri = uri,
            type = type ?: id,
            icon = icons?.iconAndroid,
            subCategries = subCategries.orEmpty().activeByPriority({ it.isActive }, { it.priority })
                .map { it.toExtraSubCategory() },
        )
    }

    private fun ExtraCategoriesResponse.toExtraSubCategory() = ExtraSubCategory(
        id = id,
        title = title,
        uri = uri,
        priority = priority,
        code = type,
        isActive = isActive,
        linkType = linkType,
        filters = filters,
        backgroundColor = backgroundColor,
        textColor = textColor,
        icon = icons?.iconAndroid,
    )

    /** An entry counts as active unless it says it is not. */
    private fun <T> List<T>.activeByPriority(isActive: (T) -> Boolean?, priority: (T) -> Int?): List<T> =
        filter { isActive(it) != false }.sortedBy { priority(it) ?: Int.MAX_VALUE }
}
