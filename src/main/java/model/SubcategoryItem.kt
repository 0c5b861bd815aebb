package model

/** A subcategory bubble of a product list: its [title], whether it is chosen, and the id it stands for. */
data class SubcategoryItem(val title: String, val isSelected: Boolean, val assigned: String)
