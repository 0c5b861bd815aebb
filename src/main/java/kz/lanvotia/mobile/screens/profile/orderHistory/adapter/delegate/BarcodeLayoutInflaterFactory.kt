/*
 * Gives the adapter delegate a LayoutInflater built from the parent's context.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object BarcodeLayoutInflaterFactory : Function1<ViewGroup,
  LayoutInflater> {
  override fun invoke(parent: ViewGroup): LayoutInflater {
    return LayoutInflater.from(parent.context)
  }
}
