/*
 * One subcategory chip: its code, display title and whether it is selected.
 */
package subcategory

data class SubcategoryBubbleItem(
    val isSelected: Boolean,
    val code: String,
    val title: String,
)
