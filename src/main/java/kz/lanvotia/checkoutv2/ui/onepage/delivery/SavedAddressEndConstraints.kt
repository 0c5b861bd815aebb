/*
 * ConstraintLayout rule that aligns an element with the parent's start and places it directly
 * below reference. It sets no end or bottom link.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SavedAddressEndConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.top.linkTo(reference.bottom)
  }
}
