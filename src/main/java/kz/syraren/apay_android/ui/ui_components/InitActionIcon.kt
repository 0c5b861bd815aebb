package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import c1.d_2
import c1.f_2

import o2.y_2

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
    iconStyle: y_2? = null
) {
    // Without iconStyle the background falls back to AppColors.iconBackground. With no onClick the
    // box stays non-clickable, so it has no ripple or click semantics.
    Box(d_2.a(modifier.background(iconStyle ?: AppColors.iconBackground, RectangleShape),
            f_2.a(0.dp, y_2.k), RectangleShape)
        .clickable(enabled = onClick != null) { onClick?.invoke() },
        contentAlignment = Alignment.Center) {
        loadImageSrc(iconRes)
    }
}
