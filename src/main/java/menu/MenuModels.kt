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
