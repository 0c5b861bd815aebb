/*
 * Replaces kovshInfoState's value with a copy in which items matching promoId p1, sku p2 and
 * ruleId p3 get isSelected = p4 and every other item is deselected, so at most one choice stays
 * selected. For example, p4 = false on the selected item leaves nothing selected, and a null value
 * stays null.
 */
package kz.lanvotia.cart.ui

internal class SelectKovshFunction(
    private val viewModel: CartNewViewModel
) : Function4<String, String, String, Boolean, Unit> {
    override fun invoke(p1: String, p2: String, p3: String, p4: Boolean) {
        viewModel.kovshInfoState.apply {
            val current = value
            value = current?.copy(
                items = current.items.map {
                    it.map {
                        if (it.promoId == p1 && it.sku == p2 && it.ruleId == p3) {
                            it.copy(isSelected = p4)
                        } else {
                            it.copy(isSelected = false)
                        }
                    }
                }
            )
        }
    }
}
