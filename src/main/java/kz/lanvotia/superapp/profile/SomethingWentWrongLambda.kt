/*
 * Holds a modifier and flags so somethingWentWrong can be re-run as a (Composer, Int) function.
 * Here the flags come first and the composer and modifier last, so the argument order differs from
 * the other wrappers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.superapp.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SomethingWentWrongLambda(
  val modifier: Modifier,
  val changed: Int,
  val default: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    return somethingWentWrong(
        updateChangedFlags(this.changed or 1),
        default,
        composer,
        modifier
    )
  }
}
