package orders.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer] whose equality follows the wrapped function.
 */
class DelegatingObserver<T>(val func: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    /**
     * Passes each value straight to the wrapped function.
     */
    override fun onChanged(value: T) {
        func(value)
    }

    override fun getFunctionDelegate(): Function<*> = func

    /**
     * Compares only the wrapped function, so two wrappers of one lambda count as the same
     * observer.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                func == other.getFunctionDelegate()

    /**
     * Matches equals, which depends only on func.
     */
    override fun hashCode() = func.hashCode()
}
