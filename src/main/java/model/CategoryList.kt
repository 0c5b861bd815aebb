package model

/** The categories that have recommendations for a product, in the order they were asked for. */
data class CategoryList(val categories: List<CategoryListItem>)

/** A category with recommendations: its block title and category id. */
data class CategoryListItem(val title: String, val categoryId: String)
