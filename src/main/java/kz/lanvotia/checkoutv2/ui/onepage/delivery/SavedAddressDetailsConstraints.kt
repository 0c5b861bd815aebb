/*
 * ConstraintLayout rule that places an element at the parent's top, horizontally between the end
 * of badgeAnchorRef and the start of detailsAnchorRef.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SavedAddressDetailsConstraints(
    private val badgeAnchorRef: ConstrainedLayoutReference,
    private val detailsAnchorRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(badgeAnchorRef.end)
    scope.end.linkTo(detailsAnchorRef.start)
    // With fillToConstraints the width equals the gap between the two anchors, so the content is
    // squeezed into that gap instead of overlapping detailsAnchorRef.
    scope.width = Dimension.fillToConstraints
  }
}
