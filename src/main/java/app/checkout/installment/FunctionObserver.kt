/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash follow the wrapped function, so
 * two observers built from the same lambda compare equal.
 */
package app.checkout.installment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
   private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

   override fun onChanged(value: T) = function.invoke(value)

   override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()

   override fun hashCode(): Int = function.hashCode()

   override fun getFunctionDelegate(): Function<*> = function
}
