/*
 * Launches CreateSharedCartBlock in viewModelScope and returns at once, so the work runs as long
 * as the view model lives.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SharedToolbarFunction(
    private val viewModel: CartNewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = CreateSharedCartBlock(viewModel))
    }
}
