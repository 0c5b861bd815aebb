/*
 * Loads a category page by id and banner page type and returns a copy in which subcategories
 * without children are removed and each remaining one gets a leading extra entry carrying its id,
 * type and the given page name. Returns null when the repository gives no page.
 */
package kz.lanvotia.mobile.domain.usecases

import catalog.CatalogPage
import catalog.ExtraSubCategory
import java.util.LinkedList
import app.linker.LinkerRepository

class GetSubcategoryWithAllProductsCategoryUseCase(
    private val catalogRepository: LinkerRepository,
) {
    suspend operator fun invoke(
        bannerPageType: String,
        pageId: String,
        pageName: String,
    ): CatalogPage? {
        val categoryPage =
            catalogRepository.getCategoryById(
                pageId,
                bannerPageType,
            )
        // One extra entry per non-empty category, placed first in its subcategory list.
        val fakeCategories =
            categoryPage?.subCategories?.filter { it.subCategries.isNotEmpty() }?.map {
                ExtraSubCategory(it.id, pageName, null, null, it.type, null, null, null, null, null, null)
            }
        val withFakeCategory =
            categoryPage?.copy(
                subCategories =
                    categoryPage.subCategories.filter { it.subCategries.isNotEmpty() }.mapIndexed { index, item ->
                        val allSub = LinkedList(item.subCategries)
                        // Both lists come from the same filter over the same subCategories, so the
                        // index lines up; push inserts at the head, so children [a, b] become
                        // [extra, a, b].
                        allSub.push(fakeCategories?.get(index))
                        item.copy(subCategries = allSub)
                    },
            )
        return withFakeCategory
    }
}
