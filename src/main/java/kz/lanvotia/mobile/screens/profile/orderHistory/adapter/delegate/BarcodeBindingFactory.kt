/*
 * Inflates the barcode pager item layout without attaching it to the parent and wraps its root in
 * a ComposeBinding for the adapter delegate.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.binding.ComposeBinding
import kz.lanvotia.mobile.R

internal object BarcodeBindingFactory : Function2<LayoutInflater,
    ViewGroup, ComposeBinding> {
  override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ComposeBinding {
    // Passing false leaves attaching to the RecyclerView, while root still supplies layout params.
    val view = layoutInflater.inflate(R.layout.item_barcode_pager, root, false)
    if (view == null) {
      throw NullPointerException("rootView")
    }
    // The layout's root must be a ComposeView, or this cast throws ClassCastException.
    return ComposeBinding(view as ComposeView)
  }
}
