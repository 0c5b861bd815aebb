/*
 * Compose building blocks for sections of the one-page checkout: a full card, a loading
 * placeholder and a text "change" action. FullBlockCommon stacks a title row, the caller's content
 * and an optional warning, in that order, on the primary surface colour. The title row shows
 * EditButton only when an edit callback is passed. The warning is read from a State, so changing
 * that State later shows or hides the warning without rebuilding the card.
 */
package kz.lanvotia.checkoutv2.ui.onepage.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlock
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.ProgressIndicator
import pds.theme.getColors
import pds.theme.getTypography

/**
 * The default warning is a new State holding null, so leaving it out means no warning is ever
 * shown.
 */
@Composable
fun FullBlockCommon(
    title: String,
    warning: State<String?> = mutableStateOf(null),
    onEditClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The end padding is only 8dp, but the content Box adds another 8dp, so content ends 16dp from
    // the edge, matching the start. The edit button's own 8dp padding does the same for the title
    // row.
    Column(
        modifier = Modifier
            .background(getColors().surface().primary, RectangleShape)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all width the button leaves free, so a long title
            // wraps instead of pushing the button off the row.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                color = getColors().text().title,
                style = getTypography().headline.medium
            )
            onEditClick?.let {
                EditButton(onEditClick)
            }
        }
        Box(
            modifier = Modifier.padding(top = 8.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
        // WarningBlock receives the State itself rather than the unwrapped string.
        warning.value?.let {
            WarningBlock(warning)
        }
    }
}

// Placeholder block: title with a loading indicator below it.
@Composable
fun EmptyBlock(
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, with full width and background added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getColors().surface().primary, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder title uses the secondary text colour, while FullBlockCommon uses the
        // title colour.
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = getColors().text().secondary,
            style = getTypography().headline.medium
        )
        Spacer(Modifier.height(16.dp))
        ProgressIndicator(
            Modifier.align(Alignment.CenterHorizontally),
            getColors().text().accent
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Passing indication = null means a tap gives no ripple or other press feedback. With a null
 * onClick, the text still shows but tapping it does nothing.
 */
@Composable
fun EditButton(onClick: (() -> Unit)? = null) {
    Text(
        text = stringResource(R.string.change),
        modifier = Modifier
            .padding(8.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) {
                onClick?.invoke()
            },
        color = PDSTheme.colors.action().primary,
        style = PDSTheme.typography.body.medium
    )
}
