package app.catalog

/** The older catalogue page that MockDataFactory builds offline: its sections, each with its sub-categories. */
data class CatalogPage(
    val id: String,
    val name: String,
    val slug: String,
    val level: Int,
    val showInNav: String,
    val showOnTop: Boolean,
    val updatedAtInDate: String,
    val sections: List<ProductCategory>,
    val meta: ProductMeta,
    val images: List<String>?,
    val banners: List<String>?,
)

data class ProductCategory(
    val id: String,
    val name: String,
    val slug: String,
    val level: Int,
    val imagePath: String,
    val isMain: Boolean,
    val updatedAtInDate: String,
    val tags: List<String>,
    val subCategories: List<ExtraSubCategory>,
    val meta: ProductMeta,
)

data class ExtraSubCategory(
    val id: String,
    val name: String,
    val tabImage: String,
    val itemQuantity: Int,
    val updatedAtInDate: String,
    val showOnTop: Boolean,
    val showInNav: String,
    val dynamicFilters: List<String>,
    val imagePath: String,
    val iconPath: String,
    val meta: ProductMeta,
)

/** A page's meta texts (title, description, keywords). */
data class ProductMeta(val title: String, val description: String, val keywords: String)
