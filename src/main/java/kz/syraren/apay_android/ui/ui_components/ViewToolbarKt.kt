/*
 * Composes a toolbar row only when a back callback is supplied: an action icon that runs the
 * callback, followed by a one-line centered title. If onBackClick is null, nothing is emitted at
 * all, so the title and icon are not shown either.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.ui.resources.LocalFonts
import theme.AppColors

/**
 * A null title is shown as empty text. The icon resource is still required even when no row is
 * drawn.
 */
@Composable
fun ViewToolbar(
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    @DrawableRes icon: Int,
) {
    // The let makes the whole row conditional, not just the icon.
    onBackClick?.let { clickAction ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 0.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            InitActionIcon(
                modifier = Modifier,
                onClick = clickAction,
                iconRes = icon,
                tint = AppColors.iconTint,
            )

            // fillMaxWidth takes the width left after the icon, so the title is centered in that
            // remaining space rather than across the full toolbar. A long title stays on one line
            // and ends with an ellipsis.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title.orEmpty(),
                style = LocalFonts.current.toolbarTitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
