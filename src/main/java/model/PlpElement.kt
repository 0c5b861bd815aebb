package model

/** An entry of a product list (the compiled list pieces read it as a GroupProvider). */
typealias PlpElement = app.ui.components.GroupProvider

/** A category bubble of a product list: the category's id and name. */
data class CategoryBubble(val id: String, val name: String)
