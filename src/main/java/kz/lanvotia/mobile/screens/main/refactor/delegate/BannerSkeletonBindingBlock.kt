/*
 * Bind block for banner skeleton rows that does nothing. The placeholder carries no item data, so
 * its inflated loader layout is shown as is.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.binding.SimpleCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import gallara.BannerSkeleton as BannerSkeletonItem

object BannerSkeletonBindingBlock : (AdapterDelegateViewBindingViewHolder<BannerSkeletonItem, SimpleCardBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<BannerSkeletonItem, SimpleCardBinding>) {
        // no bind here
    }
}
