package subcategory

import app.linker.LinkerRepository
import catalog.CatalogPage

/**
 * A category of the city's catalogue menu as one page with its sub-categories, found by its id:
 * a sub-category's (updateLink), or the one a link names (createLink: the linker hands a category
 * with its own screen on by its id); null when the menu has none such or can't be had.
 */
class GetSubcategoryUseCase(
    private val linkerRepository: LinkerRepository,
) {
    suspend fun updateLink(cityId: String, subcategoryId: String): CatalogPage? =
        linkerRepository.getCategoryById(cityId, subcategoryId)

    suspend fun createLink(cityId: String, categoryId: String): CatalogPage? =
        linkerRepository.getCategoryById(cityId, categoryId)
}
