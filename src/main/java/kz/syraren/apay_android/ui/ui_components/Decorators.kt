/*
 * Draws a 1 dp full-width horizontal divider in Green40, optionally inset from both sides by
 * horizontalPadding dp.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun LineDecorator(
    horizontalPadding: Int = 0
) {
    // Padding comes before background, so the color covers only the inset area; horizontalPadding
    // 16 leaves 16 dp uncolored at each end.
    Spacer(
        modifier = Modifier
            .padding(horizontal = horizontalPadding.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.Green40, RectangleShape)
    )
}
