/*
 * Wraps a one-argument function as a LiveData Observer, passing each onChanged value to it.
 * Equality and hash code follow the wrapped function, so two wrappers of the same function compare
 * equal.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
