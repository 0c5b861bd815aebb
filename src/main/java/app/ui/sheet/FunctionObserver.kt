/*
 * Adapts a Kotlin function to a LiveData Observer, with equality and hash taken from the wrapped
 * function.
 */
package app.ui.sheet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only observers that also expose a function delegate can compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode() = function.hashCode()

    override fun onChanged(t: T) = function(t)
}
