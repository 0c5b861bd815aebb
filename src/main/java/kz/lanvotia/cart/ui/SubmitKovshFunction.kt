/*
 * Launches SubmitKovshBlock in viewModelScope without waiting, so submission outlives the sheet
 * but not the view model.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitKovshFunction(
    private val viewModel: CartNewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = SubmitKovshBlock(viewModel))
    }
}
