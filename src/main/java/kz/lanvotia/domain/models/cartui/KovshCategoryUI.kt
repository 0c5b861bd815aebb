/*
 * Holds a selectable price option with a click callback; the one-argument constructor starts it
 * unselected with a no-op callback.
 */
package kz.lanvotia.domain.models.cartui

data class KovshCategoryUI(
    val price: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit
) {

    constructor(price: Int) : this(price, false, {})

    companion object {
        val Dummy = KovshCategoryUI(100_000, true, {})
    }
}
