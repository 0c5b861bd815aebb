/*
 * Inflates ProductItemComposeBinding into the given parent; it only creates the binding, and
 * ProductDelegateBinder fills the compose content.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProductItemComposeBinding

internal class ProductDelegateBindingFactory : (LayoutInflater, ViewGroup) -> ProductItemComposeBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) =
        ProductItemComposeBinding.inflate(layoutInflater, root)
}
