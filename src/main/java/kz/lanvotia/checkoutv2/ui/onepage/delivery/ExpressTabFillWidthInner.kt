/*
 * Reusable modifier transform that adds fillMaxWidth to the incoming chain and changes nothing
 * else.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

internal object ExpressTabFillWidthInner : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
