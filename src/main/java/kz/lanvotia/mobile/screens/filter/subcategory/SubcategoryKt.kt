/*
 * Renders a collapsible subcategory filter section whose header row toggles a local expanded flag;
 * while expanded, a wrapping set of chips and a "show all" button appear. CategoryFilter collects
 * the optional selected-value flow and passes the plain current value down to FilterOptions.
 * FilterOptions orders the chips with the selected one first and keeps each chip's selected flag
 * in step with that value. Chip taps report the option id through selectOption or unselectOption,
 * and the selection itself stays with the caller, reaching the chips again only through the flow.
 */
package kz.lanvotia.mobile.screens.filter.subcategory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel

import app.designicons.ChevronIcons
import kotlinx.coroutines.flow.StateFlow
import pds.theme.colors
import pds.theme.typography

@Composable
fun CategoryFilter(
    subCategories: List<CategoryFilterUiModel>,
    selectOption: (String) -> Unit,
    unselectOption: (String) -> Unit,
    onExpand: () -> Unit,
    selectedValue: StateFlow<String?>?
) {
    // Starts expanded and is held with remember, so it is not restored once this composable leaves
    // composition.
    var expanded by remember {
        mutableStateOf(true)
    }

    // With no flow, selected is null and no chip shows as selected; otherwise each emission
    // recomposes with the new value.
    val selected = selectedValue?.collectAsState()?.value

    Column(
        modifier = Modifier.background(
            color = colors.background().surface,
            shape = RectangleShape,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole full-width padded header is the tap target, and a tap flips expanded in place.
        Row(
            modifier = Modifier
                .clickableDebounce(onClick = { expanded = !expanded })
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PdsText(
                text = stringResource(id = R.string.subcategories),
                color = colors.textColors().title,
                style = typography.heading.regular,
            )
            // Chevron points up while the section is open and down while it is collapsed.
            PdsIcon(
                icon = if (expanded) ChevronIcons.getUpLinear() else ChevronIcons.getDownLinear(),
                size = IconSize.s20
            )
        }

        // When collapsed, the chips and button leave composition, so their remembered chip state
        // is rebuilt from the current selection when the section reopens.
        AnimatedVisibility(visible = expanded) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FilterOptions(
                    list = subCategories,
                    selectOption = selectOption,
                    unselectOption = unselectOption,
                    selectedValue = selected
                )
                // Shadows the imported colors for the rest of this block, so the box background
                // uses PDSTheme.colors instead.
                val colors = PDSTheme.colors
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.background().surface, shape = RectangleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Only calls onExpand and leaves expanded unchanged; what "show all" does is
                    // up to the caller.
                    PDSButton(
                        onClick = { onExpand() },
                        text = stringResource(id = R.string.show_all),
                        size = ButtonSize.XL,
                        style = ButtonStyle.TERTIARY,
                        state = ButtonState.Enabled,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterOptions(
    list: List<CategoryFilterUiModel>,
    selectOption: (String) -> Unit,
    unselectOption: (String) -> Unit,
    selectedValue: String?
) {
    // With an unlimited item count per row, rows wrap by width alone, and items and rows are
    // spaced 8dp apart.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        // The selected option is shown first
        list
            .sortedWith(compareBy<CategoryFilterUiModel> { selectedValue != it.optionId })
            .forEach {
                // Remembered per item, so this state follows the item rather than its position in
                // the sorted list. The effect below overwrites it whenever selectedValue
                // changes.
                val selected = remember(it) { mutableStateOf(selectedValue == it.optionId) }
                // Re-runs whenever the selection or the item changes. For example, if the
                // selection moves from "b" to "c", "c" is sorted first, item "b" sets its flag to
                // false and item "c" sets its flag to true.
                LaunchedEffect(selectedValue, it) {
                    selected.value = selectedValue == it.optionId
                }
                // Ties each chip's composition to its item, so chips keep their identity when a
                // selection change reorders the list.
                key(it) {
                    // A tap on a chip that is already selected reports unselectOption for that id;
                    // any other tap reports selectOption. The chip does not flip its own flag, so
                    // its look changes only after the caller's flow emits.
                    PDSChip(
                        modifier = Modifier.padding(horizontal = 0.dp),
                        text = it.optionTitle,
                        style = Style.OUTLINE,
                        size = Size.M,
                        selected = selected.value,
                        onClick = {
                            if (selected.value) unselectOption(it.optionId)
                            else selectOption(it.optionId)
                        }
                    )
                }
            }
    }

}
