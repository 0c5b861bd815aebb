package orders.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer] whose equality follows the wrapped function.
 */
class FunctionObserver<T>(val func: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    /**
     * Forwards each LiveData value unchanged to the wrapped function.
     */
    override fun onChanged(value: T) {
        func(value)
    }

    override fun getFunctionDelegate(): Function<*> = func

    /**
     * Equal to any Observer adapting the same function, so removeObserver finds it again.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                func == other.getFunctionDelegate()

    /**
     * Matches equals, which compares only the wrapped function.
     */
    override fun hashCode() = func.hashCode()
}
