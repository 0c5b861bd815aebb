/*
 * Shared graphicsLayer block that keeps both scale factors at 1, so nothing is scaled.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.ui.graphics.GraphicsLayerScope

internal val graphicsLayerScaleOne: (GraphicsLayerScope.() -> Unit) = {
    scaleX = 1f
    scaleY = 1f
}
