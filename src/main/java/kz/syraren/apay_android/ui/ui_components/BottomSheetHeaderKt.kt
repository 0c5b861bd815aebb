/*
 * Lays out a header inside a caller-supplied ConstraintLayout scope. A title is pinned to the
 * start edge and centred vertically. A cancel icon sits at the end and appears only when onCancel
 * is non-null; clicking it invokes that callback.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.product.AppIcons
import kz.syraren.apay_android.ui.resources.LocalFonts

/** The header's title row (InitHeader), laid out in its ConstraintLayout. */
@Composable
fun headerContent(scope: ConstraintLayoutScope, title: String, onCancel: (() -> Unit)?) {
    with(scope) {
        // Both references are created even without a cancel icon; the unused one is then never
        // constrained.
        val (textRef, cancelRef) = createRefs()

        Text(
            modifier = Modifier
                .constrainAs(textRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = 16.dp),
            text = title,
            style = LocalFonts.current.titleStyle
        )

        if (onCancel != null)
            InitActionIcon(
                modifier = Modifier
                    .constrainAs(cancelRef) {
                        // Linked to the parent end, opposite the title's start edge.
                        end.linkTo(parent.end)
                        // Only end and bottom are linked, so the icon sits in the bottom-end
                        // corner, inset 12.dp from the end with 16.dp top padding.
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(top = 16.dp, end = 12.dp),
                onClick = onCancel,
                iconRes = AppIcons.cancel
            )
    }
}
