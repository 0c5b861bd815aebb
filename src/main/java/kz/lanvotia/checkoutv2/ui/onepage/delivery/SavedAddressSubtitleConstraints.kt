/*
 * ConstraintLayout rule that puts an element directly below titleRef and starts it at the end of
 * subtitleBadgeAnchorRef. Its end and bottom stay unconstrained.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SavedAddressSubtitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val subtitleBadgeAnchorRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(titleRef.bottom)
    scope.start.linkTo(subtitleBadgeAnchorRef.end)
  }
}
