/*
 * Holds one prebuilt composable lambda that draws a header row. The row shows a gift icon followed
 * by the choose-gift-category label. It takes its colour and typography from the current
 * composition locals.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.giftIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

public object ComposableSingletonsPromotionsNew {
  /** Header row: icon followed by the "choose gift category" label. */
  public val lambda1: @Composable () -> Unit = {
      Row(
          modifier = Modifier.padding(8.dp).fillMaxWidth(1.0f),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
      ) {
          val iconVector = giftIcon()
          // IconSize.s16 fixes the icon size regardless of text scale, and spacedBy keeps 8dp
          // between the icon and the label.
          renderIcon(iconVector, size = IconSize.s16)
          // The string is resolved from resources at composition time, so the label follows the
          // current locale.
          val text = stringResource(R.string.choose_gift_category)
          val smallContent = LocalTypography.current.smallContent
          val colors = getLocalColors().current
          // The label uses the regular weight of the small-content style and the palette's label
          // colour.
          Text(text = text, color = colors.palette.labelColor,
              style = smallContent.regular)
      }
  }
}
