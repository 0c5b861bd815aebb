/*
 * Draws the dropdown body for the address field: one clickable row per suggestion string, each
 * followed by a thin divider, then a closing "address not found" row. Tapping a suggestion only
 * calls viewModel.selectAddress, and the list itself leaves expandedState alone in that case. Only
 * the last row assigns false to expandedState. The column reads suggestionsState.value on each
 * recomposition, so changed suggestions redraw the rows.
 */
package kz.lanvotia.superapp.profile.editAddress

import address.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.address.dropdown.AddressPickerViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import selection.assign

/**
 * Renders a list of address suggestions followed by an "address not found" entry
 * that closes the dropdown.
 */
@Composable
fun AddressSuggestionList(
    suggestionsState: State<List<String>>,
    viewModel: AddressPickerViewModel,
    expandedState: MutableState<Boolean>
) {
    // Theme tokens are read once per composition and shared by every row below.
    val typography = PDSTheme.typography
    val colors = PDSTheme.colors

    // The outer padding insets the box 16dp from the screen edges, the border draws a 1dp outline
    // with 8dp rounded corners, and the inner padding keeps the rows 8dp inside that outline.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(colors.background.primary, RectangleShape)
            .border(BorderStroke(1.dp, colors.border.primary), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp)
    ) {
        // An empty list renders no suggestion rows, so only the not-found entry is shown.
        suggestionsState.value.forEach { suggestion ->
            Text(
                text = suggestion,
                style = typography.regular.medium,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { viewModel.selectAddress(suggestion) }
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
            )
            // The divider follows every suggestion, including the last one, so a divider also
            // separates it from the not-found entry.
            Divider(Modifier.fillMaxWidth().height(1.dp), color = colors.background.secondary)
        }
        // Always rendered last; its click assigns false to expandedState and selects no address.
        Text(
            text = stringResource(R.string.address_not_found),
            style = typography.bold.medium,
            color = colors.text.accent,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = {
                        expandedState.assign(false)
                    }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        )
    }
}
