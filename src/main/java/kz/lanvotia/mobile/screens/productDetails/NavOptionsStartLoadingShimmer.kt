package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.shimmer

/**
 * A delivery option of the product page while its date loads: its [icon] (when given) and its label
 * lines in [color], under the design's shimmer while [isLoading].
 */
@Composable
fun NavOptionsStartLoadingShimmer(
    text: AnnotatedString,
    icon: IconPainter?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    color: Color,
) {
    Row(modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        icon?.let { renderIcon(it, Modifier.padding(start = 16.dp).shimmer(isLoading), IconSize.s32) }
        Text(text, Modifier.padding(8.dp).shimmer(isLoading), color = color)
    }
}
