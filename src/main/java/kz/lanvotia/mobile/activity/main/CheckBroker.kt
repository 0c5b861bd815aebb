/*
 * Starts checkOffers in its own coroutine without waiting for it, then runs the bubble check.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun MainActivityViewModel.checkBroker() {
    viewModelScope.launch {
        checkOffers()
    }
    bubbleController.check()
}
