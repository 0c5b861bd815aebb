/*
 * Returns a LayoutInflater from the parent's context for skeleton rows, the same way the banner
 * inflater factory does.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object BannerSkeletonInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
