/*
 * Modifier transform that appends fillMaxWidth, so the element spans the full width its parent
 * offers.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

internal object ExpressTabFillWidth : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
