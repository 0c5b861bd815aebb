/*
 * Wraps a flow collector and forwards only resources whose status is SUCCESS, silently dropping
 * error and other statuses.
 */
package kz.lanvotia.mobile.model.data

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource

class SpecialFilterCollector<T>(private val flowCollector: FlowCollector<Resource<T>>) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        if (value.status == Status.SUCCESS) {
            flowCollector.emit(value)
        }
    }
}
