/*
 * Builds a bottom-sheet header as a full-width column on a Green10 background: a gray handle
 * image, then a ConstraintLayout filled by headerContent with the title and cancel callback, then
 * a 6 dp gap and a divider line. The caller's modifier is applied only to that inner
 * ConstraintLayout.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.product.AppIcons
import theme.AppColors

@Composable
fun InitHeader(
    title: String,
    modifier: Modifier,
    onCancel: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Green10, RectangleShape)
    ) {
        // The handle image sits 6 dp below the column's top edge, centered horizontally.
        loadImageSrc(
            imageUrl = AppIcons.line_gray,
            modifier = Modifier
                .padding(top = 6.dp)
                .align(Alignment.CenterHorizontally)
        )

        // The outer Column fills the width on its own, so the passed modifier sizes only this
        // layout.
        ConstraintLayout(modifier = modifier) {
            // Passing this layout's scope lets headerContent constrain its children inside this
            // ConstraintLayout.
            headerContent(
                scope = this,
                title = title,
                onCancel = onCancel
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        LineDecorator()
    }
}
