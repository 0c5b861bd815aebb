/*
 * Returns a composable lambda that lays out one FilterBubble per chosen filter in a row that
 * scrolls sideways, inside PDSTheme. The subtype of each item decides how its label text is built.
 * Items of any other subtype draw nothing. The same onClick is passed to every bubble, so a tap on
 * any close icon reports the matching item. The scroll state is remembered inside the lambda, so
 * it belongs to the place where the lambda is composed.
 */
package kz.lanvotia.mobile.screens.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import price.formatPrice

// Content showing a horizontally scrollable row of bubbles for the chosen filters
fun setupSelectedFilters(
    items: List<ChosenFilterItem>,
    onClick: (ChosenFilterItem) -> Unit
): @Composable () -> Unit = {
    PDSTheme {
        // IntrinsicSize.Min makes the row exactly as tall as its tallest bubble needs. The padding
        // comes after horizontalScroll, so it sits inside the scrolling content and moves with the
        // bubbles.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(PDSTheme.colors.background().surface)
                .height(IntrinsicSize.Min)
                .horizontalScroll(rememberScrollState())
                .padding(start = 6.dp, top = 0.dp, bottom = 0.dp, end = 6.dp)
                .fillMaxWidth(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Bubbles appear in list order. An empty list gives an empty row. Toggle, check-list
            // and multi-select items all use the form "label: selectedValues", which relies on the
            // string form of selectedValues.
            items.onEach { item ->
                when (item) {
                    is ToggleChosenFilterItem -> FilterBubble(
                        text = "${item.label()}: ${item.selectedValues}",
                        item = item,
                        onClick = onClick
                    )

                    is RangeChosenFilterItem -> FilterBubble(
                        text = buildString {
                            // For a range, the text is the label, a colon and a space, then both
                            // formatted bounds.
                            append(item.label())
                            append(": ")
                            // Both bounds go through toString first because formatPrice takes a
                            // string; no currency symbol, the tenge suffix is appended below.
                            append(formatPrice(item.range.min.toString(), currency = false))
                            // The hyphen has no spaces around it, so the bounds read as "min-max".
                            append("-")
                            append(formatPrice(item.range.max.toString(), currency = false))
                            // The currency suffix is added once, after the max bound, so both
                            // bounds share it.
                            append(" тг")
                        },
                        item = item,
                        onClick = onClick
                    )

                    is CheckListChosenFilterItem -> FilterBubble(
                        text = "${item.label()}: ${item.selectedValues}",
                        item = item,
                        onClick = onClick
                    )

                    is MultiSelectChosenFilterItem -> FilterBubble(
                        text = "${item.label()}: ${item.selectedValues}",
                        item = item,
                        onClick = onClick
                    )
                    else -> {}
                }
            }
        }
    }
}
