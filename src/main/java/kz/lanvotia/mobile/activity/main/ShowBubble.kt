/*
 * Starts broker and active card order checks in the view model scope without waiting, then shows
 * or hides the bubble at once.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun showBubble(viewModel: MainActivityViewModel, show: Boolean) {
    viewModel.viewModelScope.launch {
        viewModel.checkBroker()
    }
    viewModel.viewModelScope.launch {
        viewModel.checkActiveCardOrders()
    }

    viewModel.bubbleInteractor.showBubble(show)
}
