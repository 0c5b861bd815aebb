/*
 * Bridges a three-argument view callback to the view model's add action: it marks refreshing
 * synchronously, then runs onClickAdd in a coroutine on viewModelScope.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import callbacks.ViewTypeMatcher

internal class CartNewViewModelAddFunction(private val viewModel: CartNewViewModel): ViewTypeMatcher<String, Int, Boolean, Unit> {
    override fun invoke(
        key: String,
        id: Int,
        count: Boolean
    ) {
        viewModel.startRefreshing()
        viewModel.viewModelScope.launch {
            viewModel.onClickAdd(key, id, count)
        }
    }
}
