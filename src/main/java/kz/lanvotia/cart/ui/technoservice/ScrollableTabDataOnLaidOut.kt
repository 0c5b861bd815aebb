/*
 * Animates the tab strip's scroll position to an offset already adjusted for density, reusing the
 * indicator's animation spec.
 */
package kz.lanvotia.cart.ui.technoservice

import tabs.ScrollableTabData

internal suspend fun ScrollableTabData.scrollToTargetOffset(densityAdjustedOffset: Int) {
    this.scrollState.animateScrollTo(densityAdjustedOffset, IndicatorAnimationSpec)
}
