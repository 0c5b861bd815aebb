/*
 * Builds a filter group section in Compose: a full-width header row with the group's title and an
 * arrow icon, then a caller-supplied content slot, then a bottom "show all" text. FilterScreen
 * wraps the whole column in PDSTheme, and the header and bottom text take their typography and
 * colors from PDSTheme. Tapping the header calls onCondenseClick, and tapping the bottom text
 * calls onMoreClick.
 */
package kz.lanvotia.mobile.screens.filter.adapter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.debounceClickable

/**
 * Only item.title is read from the model. The content lambda is drawn between the header and the
 * bottom text, in that fixed top-to-bottom order.
 */
@Composable
fun FilterScreen(
    modifier: Modifier = Modifier,
    item: FilterUiModel.BaseFilterGroupUiModel,
    onCondenseClick: () -> Unit,
    onMoreClick: () -> Unit,
    content: @Composable () -> Unit
) {
    PDSTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FilterHeader(
                text = item.title,
                onClick = onCondenseClick
            )
            content()
            // The 16dp top padding separates the action text from whatever content rendered.
            BottomMoreText(
                modifier = Modifier.padding(top = 16.dp),
                onClick = onMoreClick
            )
        }
    }
}

@Composable
fun BottomMoreText(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // This uses plain clickable, unlike the debounceClickable used on FilterHeader.
    PdsText(
        text = stringResource(R.string.show_all),
        modifier =
            modifier
                .clickable { onClick() },
        style = PDSTheme.typography.bold.action,
        color = PDSTheme.colors.accent().primary
    )
}

@Composable
fun FilterHeader(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // fillMaxWidth makes the whole row width, not just the title, the tap target for onClick.
    Row(
        modifier =
            modifier
                .fillMaxWidth(1f)
                .debounceClickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PdsText(
            modifier = Modifier.weight(1f),
            text = text,
            style = PDSTheme.typography.bold.title,
            color = PDSTheme.colors.text().primary
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_new_arrow_up),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
    }
}
