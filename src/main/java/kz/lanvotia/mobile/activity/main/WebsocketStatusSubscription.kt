/*
 * Pings the websocket in the view model's scope each time the client's connection status flow
 * emits true; collectLatest cancels an unfinished ping when a newer status arrives.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

context(MainActivityViewModel)
fun subscribeForWebsocketConnectionStatus() {
    viewModelScope.launch {
        webSocketRepository.webSocketClient.connectionStatus
            .collectLatest { isEnabled ->
                if (isEnabled) {
                    pingWebSocket()
                }
            }
    }
}
