/*
 * Stores every argument of one mainBlockContentContainer call so the call can be run again as a
 * (Composer, Int) function. Each run ignores the incoming int and passes the stored changed flags,
 * with the lowest bit set, through updateChangedFlags, the Compose runtime internal that the
 * file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.superapp.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MainBlockContentContainerWrapper(
  val iconResId: Int,
  val title: String,
  val subtitle: String,
  val modifier: Modifier,
  val leadingContent: Function2<Composer, Int, Unit>?,
  val trailingContent: Function2<Composer, Int, Unit>,
  val changed: Int,
  val default: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    return mainBlockContentContainer(
        iconResId,
        title,
        subtitle,
        modifier,
        leadingContent,
        trailingContent,
        composer,
        updateChangedFlags(this.changed or 1),
        default
    )
  }
}
