/*
 * Supplies a LayoutInflater built from the parent ViewGroup's context, so inflated rows use that
 * context's theme.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
