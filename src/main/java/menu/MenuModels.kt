package menu

// A menu of the catalogue is catalog.CategoryResponse2; this package's importers name it here.
typealias CategoryResponse = catalog.CategoryResponse2

/** A top-level category as the catalogue's list shows it. */
data class MenuCategory(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val type: String,
    val color: String?,
    val order: Int,
)

/**
 * A sub-category as the category screen's accordion shows it: its icon, title and the categories
 * under it (extraSubcategories), shown when the row is expanded.
 */
data class MenuSubcategory(
    val id: String,
    val title: String,
    val icon: String?,
    val iconUrl: String,
    val extraSubcategories: List<MenuExtraSubcategory>,
)

/** A category under a sub-category, a row of the expanded list. */
data class MenuExtraSubcategory(
    val id: String,
    val title: String,
)
