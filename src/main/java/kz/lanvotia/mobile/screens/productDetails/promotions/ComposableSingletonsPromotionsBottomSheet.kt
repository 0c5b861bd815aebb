/*
 * Holds two prebuilt composable lambdas. Each draws a 4dp-wide rectangle filled with the palette's
 * line colour and differs from the other only in height: 60dp or 120dp. Both lambdas are vals on
 * an object, so each is created once and shared by every caller.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

/**
 * Both lambdas read the colours when they compose, so they must be invoked inside a composition
 * and follow the active theme.
 */
public object ComposableSingletonsPromotionsBottomSheet {
  /** Thin vertical line, 60dp high. */
  public val lambda1: @Composable () -> Unit = {
      val colors = getLocalColors().current
      val bg = Modifier.width(4.dp).height(60.dp).background(color =
          colors.palette.lineColor, shape = RectangleShape)
      Box(bg)
  }

  /** Thin vertical line, 120dp high. */
  public val lambda2: @Composable () -> Unit = {
      val colors = getLocalColors().current
      val bg = Modifier.width(4.dp).height(120.dp).background(color =
          colors.palette.lineColor, shape = RectangleShape)
      Box(bg)
  }
}
