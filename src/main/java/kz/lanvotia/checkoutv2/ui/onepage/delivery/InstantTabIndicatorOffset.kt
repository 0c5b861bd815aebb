/*
 * Composable modifier transform that places a tab indicator along the bottom edge of the full row.
 * It jumps straight to the offset and width held in indicatorPosition, with no animation between
 * positions.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.compose.IndicatorPosition

/**
 * Индикатор вкладки без анимации: сразу ставится по смещению и ширине из [indicatorPosition].
 */
internal class InstantTabIndicatorOffset(private val indicatorPosition: IndicatorPosition) :
    @Composable (Modifier) -> Modifier {
  /**
   * fillMaxWidth and wrapContentSize(BottomStart) anchor the indicator at the row's bottom start
   * corner, and offset and width then position it; for example, x = 40.dp and width = 80.dp cover
   * the span from 40 to 120 dp.
   */
  @Composable
  override fun invoke(modifier: Modifier): Modifier = modifier
      .fillMaxWidth()
      .wrapContentSize(Alignment.BottomStart)
      .offset(x = indicatorPosition.x)
      .width(indicatorPosition.width)
}
