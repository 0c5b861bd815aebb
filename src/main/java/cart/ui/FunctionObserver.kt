package cart.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * A [Observer] implementation that delegates to a [Function1].
 * @param function A [Function1] which receives the value when the delegate [Observer.onChanged] is
 * called.
 */
class FunctionObserver<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal to any Observer whose wrapped function matches, so removing by a new wrapper of the
     * same function works.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is Observer<*> && other is FunctionAdapter ->
                (function == other.getFunctionDelegate())

            else -> false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = function.hashCode()
}
