/*
 * Wraps a lambda as a LiveData observer whose equality and hash come from the wrapped function.
 * Two wrappers around the same lambda therefore compare equal.
 */
package app.checkout.onepage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override  fun onChanged(value: T?) {
        function(value)
    }

    override  fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate()
        else false

    override  fun hashCode(): Int = function.hashCode()
}
