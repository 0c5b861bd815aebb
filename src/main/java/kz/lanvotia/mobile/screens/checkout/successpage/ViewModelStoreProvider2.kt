/*
 * Hands out the ViewModelStore of a lazily resolved owner; the value must be a ViewModelStoreOwner
 * or the cast throws.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider2(
    private val lazy: Lazy<*>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (lazy.value as ViewModelStoreOwner).viewModelStore
    }
}
