/*
 * ConstraintLayout rule that pins an element to its parent's start and centres it vertically
 * between the parent's top and bottom.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.constraintlayout.compose.ConstrainScope

internal object SavedAddressConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(scope.parent.start)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
