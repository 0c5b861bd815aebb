/*
 * Claims an adapter position for the skeleton delegate exactly when the item is a BannerSkeleton;
 * the list and position are not consulted.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import matchers.ViewTypeMatcher
import gallara.BannerSkeleton as BannerSkeletonItem

class BannerSkeletonViewTypeMatcher : ViewTypeMatcher {

    override fun isForViewType(item: Any?, items: List<Any?>, position: Int) =
        item is BannerSkeletonItem
}
