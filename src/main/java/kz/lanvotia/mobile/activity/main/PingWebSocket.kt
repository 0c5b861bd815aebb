/*
 * Sends "PING" on the chat socket every 30 seconds until the coroutine is cancelled.
 */
package kz.lanvotia.mobile.activity.main

import kotlinx.coroutines.delay

suspend fun pingWebSocket(viewModel: MainActivityViewModel) {
    delay(30000L)
    while (true) {
        viewModel.chatWebSocketClient.webSocket.send("PING")
        delay(30000L)
    }
}
