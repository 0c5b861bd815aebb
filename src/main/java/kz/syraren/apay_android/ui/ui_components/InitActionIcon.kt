package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import theme.AppColors

/**
 * The default gives a 50 dp square target. A caller's modifier replaces that default, so it must
 * set its own size.
 */
@Composable
fun InitActionIcon(
    modifier: Modifier = Modifier.size(50.dp),
    onClick: (() -> Unit)? = null,
    iconRes: Int,
    tint: Color? = null
) {
    // Without tint the background falls back to AppColors.iconBackground. With no onClick the
    // box stays non-clickable, so it has no ripple or click semantics.
    Box(modifier.background(tint ?: AppColors.iconBackground, RectangleShape)
            .border(BorderStroke(0.dp, Color.Transparent), RectangleShape)
        .clickable(enabled = onClick != null) { onClick?.invoke() },
        contentAlignment = Alignment.Center) {
        loadImageSrc(iconRes)
    }
}
