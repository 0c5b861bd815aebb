package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.binding.SimpleCardBinding
import delegates.DelegateViewHolder
import gallara.BannerSkeleton as BannerSkeletonItem

object BannerSkeletonBindingBlock : (DelegateViewHolder<BannerSkeletonItem, SimpleCardBinding>) -> Unit {
    override fun invoke(holder: DelegateViewHolder<BannerSkeletonItem, SimpleCardBinding>) {
        // no bind here
    }
}
