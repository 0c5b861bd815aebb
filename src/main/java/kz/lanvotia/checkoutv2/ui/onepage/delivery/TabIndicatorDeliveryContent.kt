/*
 * Composable wrapper that captures indicatorWidth, animationDuration and modifier, so
 * TabIndicatorDelivery can be passed wherever a no-argument composable is expected.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TabIndicatorDeliveryContent(
    private val indicatorWidth: Float,
    private val animationDuration: Long,
    private val modifier: Modifier,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() = TabIndicatorDelivery(indicatorWidth, animationDuration, modifier)
}
