/*
 * Compose pieces for a bonus exchange screen. BonusConverter shows an editable amount beside a
 * read-only converted sum taken from ConverterState, and marks the amount as an error when it
 * exceeds the selected source client's bonus. Typed text leaves only through onTextChanged, and
 * the balance check reruns only when a new state arrives. SuperAppClientBottomSheet filters
 * BonusUi entries by two flags and lists them as BonusCardItem rows; tapping a row reports it,
 * then hides the sheet.
 */
package kz.lanvotia.superapp.bonus.converter.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import clientui.displayName
import xd0.ConverterState
import extensions.toDoubleOrZero
import extensions.toIntOrZero
import clientui.iconRes
import inputicon.InputIcon
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.SuperAppInputNotErrorText
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient
import app.superapp.bonus.BonusUi
import resources.R
import theme.PDSTheme
import formatting.PriceFormatter

@Composable
internal fun BonusConverter(
    modifier: Modifier = Modifier,
    onTextChanged: (String) -> Unit,
    enabled: Boolean,
    state: ConverterState,
) {
    // Remembered across recompositions; it holds both the typed text and the field's enabled or
    // error state, which the effect below rewrites.
    val receiverState = rememberPDSInputState()

    // Keyed on state, so the check runs when a different ConverterState arrives, not on each
    // keystroke, reading whatever text receiverState holds at that moment.
    LaunchedEffect(state) {
        val selectedBonus = state.from
        // Если введённая сумма больше баллов выбранного клиента, показываем ошибку
        if (selectedBonus == null) {
            receiverState.stateHolder.value = InputState.ENABLED
        } else if (selectedBonus.bonus.toIntOrZero() < receiverState.textState.value.toDoubleOrNull().toDoubleOrZero()) {
            // The error message is empty; only the state flag changes.
            receiverState.stateHolder.value = InputState.ERROR("")
        } else {
            receiverState.stateHolder.value = InputState.ENABLED
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SuperAppInputNotErrorText(
            size = InputSize.XXL,
            modifier = modifier.weight(1f),
            state = receiverState,
            label = stringResource(id = R.string.bonus_exchange_charge),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            validator = { it.isBlank() || it.toDoubleOrNull() != null && it.toDoubleOrNull() != 0.0 },
            iconError = InputIcon(R.drawable.error_icon, null),
            onValueChange = { onTextChanged(it) },
        )

        SuperAppInputNotErrorText(
            size = InputSize.XXL,
            modifier = modifier.weight(1f),
            state = PDSInputState(InputState.ENABLED, state.toSum),
            label = stringResource(id = R.string.bonus_exchange_receiver),
            iconError = InputIcon(R.drawable.error_icon, null),
            onClearClick = {},
        )
    }
}

@Composable
internal fun SuperAppClientBottomSheet(
    showAirba: Boolean,
    showFresh: Boolean,
    clientsBonus: List<BonusUi>,
    title: String,
    bottomSheetState: PdsModalBottomSheetState,
    onClick: (BonusUi) -> Unit,
) {
    // Needed because hide() suspends while clicks arrive outside any coroutine; the scope is tied
    // to this composable.
    val scope = rememberCoroutineScope()

    PdsModalBottomSheet(
        sheetState = bottomSheetState,
        header = { BottomSheetHeader(bottomSheetState, title) },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // AIRBA entries stay only when showAirba is true and FRESH entries only when
                // showFresh is true; other clients always pass. With showAirba false and showFresh
                // true, only AIRBA items drop out.
                clientsBonus.filter {
                    if (it.client == SuperAppClient.AIRBA) showAirba else true
                }.filter {
                    if (it.client == SuperAppClient.FRESH) showFresh else true
                }.forEach { item ->
                    BonusCardItem(
                        Modifier.clickable {
                            scope.launch {
                                // The selection is reported before hide() is awaited, so the
                                // caller receives it even if the hide animation is cancelled.
                                onClick(item)
                                bottomSheetState.hide()
                            }
                        },
                        item = item,
                    )
                }
            }
        },
    )
}

/**
 * One row for a client: a 40dp icon, the name taking the remaining width, and the formatted bonus
 * at the end; the caller's modifier supplies the click handling.
 */
@Composable
internal fun BonusCardItem(
    modifier: Modifier,
    item: BonusUi,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(item.client.iconRes()),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        PdsText(
            text = item.client.displayName(),
            modifier = Modifier.weight(1f),
            style = PDSTheme.typography.body.regular,
            color = PDSTheme.colors.text().primary,
        )
        PdsText(
            text = PriceFormatter.formatPrice(item.bonus, null) + " \u0411",
            modifier = Modifier.padding(start = 6.dp),
            style = PDSTheme.typography.body.regular,
            color = PDSTheme.colors.text().primary,
        )
    }
}
