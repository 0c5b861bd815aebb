/*
 * ConstraintLayout rule that pins an element to its parent's end and centres it vertically by
 * linking both its top and bottom to the parent.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.constraintlayout.compose.ConstrainScope

internal object SavedAddressBottomConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
