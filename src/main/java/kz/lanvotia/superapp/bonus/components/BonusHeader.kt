/*
 * Draws the header of a bonus screen: a panel with rounded bottom corners that holds the app
 * header and a row of three tabs. The tab state lives with the caller, which passes the selected
 * index in and gets a new index back through changeTab. BonusHeader hands both values unchanged to
 * BonusTab. BonusTab builds one BonusTabItem for each index 0, 1 and 2 and marks it selected when
 * its index equals selectedTab, so any other value leaves every tab unselected.
 */
package kz.lanvotia.superapp.bonus.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.superapp.bonus.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme as PixelTheme

@Composable
fun BonusHeader(
    modifier: Modifier,
    selectedTab: Int,
    onClickBack: () -> Unit,
    changeTab: (Int) -> Unit
) {
    // The clip comes before the background, so the primary background colour is cut to the rounded
    // bottom corners instead of filling the full rectangle.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                )
            )
            .background(PDSTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The back lambda only forwards to onClickBack, so all back handling stays with the
        // caller.
        SuperAppHeader(
            title = stringResource(R.string.my_bonuses),
            onBack = { onClickBack() }
        )

        BonusTab(selectedTab, changeTab)
    }
}

@Composable
fun BonusTab(selectedTab: Int, changeTab: (Int) -> Unit) {
    // Both paddings come before the background, so the grey rounded track is inset 16dp at the
    // sides and bottom and its colour does not reach the screen edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp)
            .padding(bottom = 16.dp)
            .background(PDSTheme.colors.surface.secondary, RoundedCornerShape(12.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping calls changeTab(0) even when this tab is already selected, so the caller gets
        // repeat taps too.
        BonusTabItem(
            modifier = Modifier,
            text = stringResource(R.string.bonus_balance),
            selected = selectedTab == 0,
            onClick = {
                changeTab(0)
            }
        )

        BonusTabItem(
            modifier = Modifier,
            text = stringResource(R.string.bonus_history),
            selected = selectedTab == 1,
            onClick = {
                changeTab(1)
            }
        )

        BonusTabItem(
            modifier = Modifier,
            text = stringResource(R.string.bonus_how_work_it),
            selected = selectedTab == 2,
            onClick = {
                changeTab(2)
            }
        )
    }
}

/**
 * The RowScope receiver gives access to weight, and with weight(1f) on each of the three items the
 * tabs share the row width equally.
 */
@Composable
fun RowScope.BonusTabItem(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The selected tab is shown as a raised white card, the others stay flat and transparent
    Card(
        modifier = modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = if (selected) Color.White else Color.Transparent,
        elevation = if (selected) 16.dp else 0.dp
    ) {
        // The click handler sits on the Row before its padding, so the 12dp padding is part of the
        // tap area.
        Row(
            modifier = Modifier
                .pdsClickable(onClick = { onClick() })
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textStyle = PixelTheme.typography.body.medium
            val textColor = if (selected) {
                PixelTheme.colors.surface.selectedText
            } else {
                PixelTheme.colors.surface.unselectedText
            }
            // Long labels stay on one line and end in an ellipsis, so the tabs keep the same
            // height.
            PdsText(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
