/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two wrappers of one function count as the same observer.
 */
package livedata.observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: Function1<@ParameterName(name = "value") T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T): Unit = function(value)

    /**
     * Equality needs the other object to be both an Observer and a FunctionAdapter, and its
     * delegate must equal this function.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
