/*
 * Fills a barcode row's ComposeView with a themed horizontal barcode pager, built from the bound
 * item's barcode state and wired to the supplied listener.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem as BarcodePagerItem
import app.binding.ComposeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.barclde.BarcodeHorizontalPager
import app.profile.listener.AddressListener

internal class BarcodeHolderBinder(
  private val onBarcodeClick: AddressListener
) : Function1<AdapterDelegateViewBindingViewHolder<BarcodePagerItem, ComposeBinding>,
  Unit> {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<BarcodePagerItem, ComposeBinding>) {
    // The bind block runs on every rebind, so holder.item is read fresh and setContent replaces
    // the previous composition rather than stacking a new one.
    holder.bind {
      holder.binding.root.setContent {
        PDSTheme {
          // Equal 16dp inset on all four sides around the pager content.
          val contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 16.dp
          )
          BarcodeHorizontalPager(
            barcodeUiListState = holder.item.barcode,
            barcodeEventHandler = onBarcodeClick,
            contentPadding = contentPadding
          )
        }
      }
    }
  }
}
