/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers of the same function compare equal.
 */
package verification

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    /**
     * Exposes the function so that equals can compare it with other FunctionAdapter observers.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
