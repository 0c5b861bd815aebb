/*
 * Click callback that stores the clicked category's price as the selected category id, then
 * updates the view model's categories.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.cartui.KovshCategoryUI

public class KovshCategoryClick(
    private val viewModel: CartNewViewModel,
    private val category: KovshCategoryUI,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedCategoryId = category.price
        viewModel.updateKovshCategories()
    }
}
