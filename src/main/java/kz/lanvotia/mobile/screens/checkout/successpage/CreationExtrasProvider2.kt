/*
 * Supplies view model creation extras from the lazily held owner on every call, or
 * ViewModelExtras.EmptyExtras when that owner has no default factory.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import viewmodel.ViewModelExtras

import kotlin.Lazy

class CreationExtrasProvider2(
    private val lazy: Lazy<*>,
) : () -> Any {
    override fun invoke(): Any {
        // A value that is not a ViewModelStoreOwner makes this cast throw ClassCastException.
        val extrasOwner = lazy.value as ViewModelStoreOwner
        return when (extrasOwner) {
            is HasDefaultViewModelProviderFactory -> extrasOwner.defaultViewModelCreationExtras
            else -> ViewModelExtras.EmptyExtras
        }
    }
}
