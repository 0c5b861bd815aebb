@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.broker.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A hand-written state holder for the suspend function loadBrokers, storing the resume value and
 * the label.
 */
internal class LoadBrokersContinuation(
    val outer: BrokerRepositoryImpl,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // keeps the raw resume value, as the state machine of loadBrokers reads it
        this.result = result.value
        // Setting the sign bit tells loadBrokers that it is resuming with this object rather than
        // starting fresh.
        this.label = label or Int.MIN_VALUE
        return outer.loadBrokers(null, null, this)
    }
}
