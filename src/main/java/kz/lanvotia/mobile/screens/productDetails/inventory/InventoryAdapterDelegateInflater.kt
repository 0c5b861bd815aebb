/*
 * Supplies a LayoutInflater built from the parent ViewGroup's context for inflating inventory
 * rows.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import android.view.LayoutInflater
import android.view.ViewGroup

object InventoryAdapterDelegateInflater : Function1<ViewGroup, LayoutInflater> {

    override fun invoke(source: ViewGroup): LayoutInflater = LayoutInflater.from(source.context)
}
