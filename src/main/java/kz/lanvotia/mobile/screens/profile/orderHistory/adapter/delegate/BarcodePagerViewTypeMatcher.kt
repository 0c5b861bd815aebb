/*
 * Claims a list entry for the barcode delegate by type alone, ignoring the list and position.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem as BarcodePagerItem

internal class BarcodePagerViewTypeMatcher : Function3<Any?, List<Any?>, Int, Boolean> {
  override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
    return item is BarcodePagerItem
  }
}
