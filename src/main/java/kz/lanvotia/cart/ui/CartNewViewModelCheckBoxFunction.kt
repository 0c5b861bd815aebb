package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import callbacks.ViewTypeMatcher

private class CartNewViewModelCheckBoxFunction(private val viewModel: CartNewViewModel): ViewTypeMatcher {
    override fun invoke(
        key: String,
        id: Int,
        count: Boolean
    ) {
        // Refreshing starts synchronously, before the coroutine runs, so the UI reacts at once.
        viewModel.startRefreshing()
        viewModel.viewModelScope.launch {
            onClickCheckBox(viewModel, key, id, count)
        }
    }
}
