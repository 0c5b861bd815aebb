/*
 * Draws a promotions section: a heading row, then a horizontal pager with one cropped, rounded,
 * clickable banner image per promotion. Clicks and views go back to the caller with the promotion
 * and its page index. A banner counts as viewed when its window bounds lie horizontally within its
 * parent's width. A remembered index for each page stops repeated layout passes from reporting the
 * same page twice.
 */
package kz.lanvotia.mobile.screens.mainnew.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.product.ui.PromotionUi
import coil.compose.AsyncImage
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

@Composable
fun BannerContainer(
  promotions: List<PromotionUi>,
  modifier: Modifier = Modifier,
  all: () -> Unit,
  onClick: (PromotionUi, Int) -> Unit,
  onViewedBannerEvent: (PromotionUi, Int) -> Unit
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      PdsText(
        text = "Акции и скидки",
        modifier = Modifier,
        color = getLocalColors().current.text().heading,
        style = LocalTypography.current.headline.regular
      )
    }

    Spacer(modifier = Modifier.height(16.dp))

    // The page count is read through a lambda, so the pager picks up a new list size when it
    // recomposes.
    val pagerState = rememberPagerState(pageCount = { promotions.size })

    HorizontalPager(
      state = pagerState,
      contentPadding = PaddingValues(horizontal = 12.dp)
    ) { index ->
      val lastViewedIndex = remember { mutableIntStateOf(-1) }
      // index stays below promotions.size because the page count comes from the same list.
      val promotion = promotions[index]

      // The caller's modifier is applied to the outer column only.
      AsyncImage(
        modifier = Modifier
          .onGloballyPositioned { coordinates ->
            // Reports the banner once it fits horizontally inside its parent
            val isVisible = coordinates.boundsInWindow().left >= 0 &&
                coordinates.boundsInWindow().right <= (coordinates.parentLayoutCoordinates?.size?.width
                  ?: 0)
            // This check runs on every position change, for example while swiping. A banner at
            // left 12 and right 360 inside a parent 384 wide passes, and one at left -30 fails;
            // with no parent the width is 0.
            if (isVisible) {
              // The remembered value starts at -1, so the first visible pass always reports, and
              // later passes for the same page are skipped.
              if (index != lastViewedIndex.intValue) {
                lastViewedIndex.intValue = index
                onViewedBannerEvent(promotion, index)
              }
            }
          }
          .padding(horizontal = 4.dp)
          .clip(RoundedCornerShape(20.dp))
          .clickable {
            // clickable comes after padding and clip, so the tap area is the padded, rounded
            // banner.
            onClick(promotion, index)
          }
          .fillMaxWidth()
          .height(164.dp),
        model = promotion.imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop
      )
    }
  }
}
