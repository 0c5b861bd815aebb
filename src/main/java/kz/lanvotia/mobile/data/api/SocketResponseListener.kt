/*
 * Turns order-status messages from a socket into StatusGraph values on a shared flow. Each call
 * reads its first argument as a JSON string. It then parses that string in a GlobalScope coroutine
 * on the IO dispatcher, using the moshi instance from RealtimeClient, and emits one StatusGraph. A
 * non-string argument, or JSON that fails to parse, emits nothing. The call returns without
 * waiting for the coroutine.
 */
package kz.lanvotia.mobile.data.api

import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.lanvotia.mobile.data.model.OrderStatusResponse
import network2.RealtimeClient
import orders.CartState
import app.order.models.OrderStatus
import app.order.models.StatusGraph
import java.util.Date

class SocketResponseListener(
    private val service: RealtimeClient,
    private val mutableEvents: MutableSharedFlow<StatusGraph>
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // A first argument that is not a String becomes null, and the call then does nothing.
        val value = args[0] as? String?
        value?.let { responseValue->
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // Any exception from parsing becomes null, which skips the emit.
                    runCatching {
                        service.moshi
                            .adapter(OrderStatusResponse::class.java)
                            .fromJson(value)
                    }.getOrNull()?.let { response ->
                            val currentStatus = response.currentStatus.orEmpty()
                            // An entry is current when its statusKey equals currentStatus. With
                            // currentStatus "PAID", only entries keyed "PAID" get isCurrent true.
                            // A missing updatedAt becomes the time of parsing.
                            val statuses = response.statusGraph?.map {
                                OrderStatus(
                                    dynamicStatus = it.statusKey.orEmpty(),
                                    title = it.title.orEmpty(),
                                    description = it.description.orEmpty(),
                                    isCurrent = currentStatus == it.statusKey,
                                    updatedAt = it.updatedAt ?: Date()
                                )
                            }?.toList()
                            // Stays null when the response has no shipping group statuses, and is
                            // passed on as null.
                            val shippingGroups = response.shippingGroupStatuses?.map {
                                CartState(
                                    shippingGroupId = it.shippingGroupId,
                                    currentStatus = it.status,
                                    shippingGroupDescription = it.description
                                )
                            }
                            // emit suspends while the flow's buffer is full, which holds this
                            // coroutine, not the socket's calling thread.
                            mutableEvents.emit(
                                StatusGraph(
                                    statuses = statuses.orEmpty(),
                                    shippingGroupsStatuses = shippingGroups,
                                    current = currentStatus
                                )
                            )
                        }
                }
            }
            print("socket response value$responseValue")
            print("socket response message $args")
        }
    }

}
