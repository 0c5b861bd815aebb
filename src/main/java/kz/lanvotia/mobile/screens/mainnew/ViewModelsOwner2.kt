/*
 * Supplies the wrapped supplier's fragment as a view model store owner.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsOwner2(private val parent: ViewModelsFragment1) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = parent()
}
