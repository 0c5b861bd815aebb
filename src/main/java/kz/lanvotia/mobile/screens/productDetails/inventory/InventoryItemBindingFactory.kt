/*
 * Inflates an inventory row binding against the given parent without attaching it. The
 * RecyclerView adds item views itself, and attaching here would add each row twice.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InventoryItemBinding

object InventoryItemBindingFactory : Function2<LayoutInflater, ViewGroup, InventoryItemBinding> {

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): InventoryItemBinding {
        return InventoryItemBinding.inflate(layoutInflater, viewGroup, false)
    }
}
