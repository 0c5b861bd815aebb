package catalog

import java.io.Serializable
import kz.lanvotia.mobile.data.model.SubCategoriesFilterResponse
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen

/** A menu of the catalogue: its top-level categories, each a page. */
data class CategoryResponse2(
    val id: String?,
    val pages: List<CatalogPage>,
) : Serializable

/**
 * A top-level category: its sub-categories, each with the categories under it. type is the
 * category's code; color and textColor its tile's colours, when it has its own.
 */
data class CatalogPage(
    val id: String,
    val name: String,
    val uri: String?,
    val type: String,
    val order: Int,
    val color: String?,
    val textColor: String?,
    val image: CatalogImage,
    val subCategories: List<SubCategory>,
) : Serializable

data class CatalogImage(
    val url: String?,
) : Serializable

/** A sub-category of a page; subCategries are the categories under it. */
data class SubCategory(
    val id: String,
    val title: String,
    val uri: String?,
    val type: String,
    val icon: String?,
    val subCategries: List<ExtraSubCategory?>,
) : Serializable

/** A category under a sub-category, with the filters its list opens with. */
data class ExtraSubCategory(
    val id: String?,
    val title: String?,
    val uri: String?,
    val priority: Int?,
    val code: String?,
    val isActive: Boolean?,
    val linkType: String?,
    val filters: List<SubCategoriesFilterResponse>?,
    val backgroundColor: String?,
    val textColor: String?,
    val icon: String?,
) : Serializable

/** A quick link of the home page: its title, picture and the screen it opens. */
data class FastLinkItem(
    val title: String,
    val image: String,
    val deeplink: LinkerScreen,
) : Serializable
