package kz.lanvotia.mobile.screens.profile.cards.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/** The delete-card sheet's title (its close hides the sheet) and its question. */
@Composable
internal fun DeleteCardSheetContent(scope: CoroutineScope, state: PdsModalBottomSheetState) {
    BottomSheetTitle(sheetState = state, title = stringResource(id = R.string.alert))
    Text(
        text = stringResource(id = R.string.alert_delete_card),
        color = PDSTheme.colors.Main.h,
        style = PDSTheme.typography.regular.body,
        modifier = Modifier.padding(16.dp),
    )
}

/** The sheet's answers: yes deletes the card and hides the sheet, no only hides it. */
@Composable
internal fun DeleteCardBottomBar(scope: CoroutineScope, pdsModalBottomSheetState: PdsModalBottomSheetState, deleteCard: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        PDSButton(
            text = stringResource(id = R.string.alert_yes),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.CRITICAL,
            onClick = {
                deleteCard()
                scope.launch { pdsModalBottomSheetState.hide() }
            },
        )
        PDSButton(
            text = stringResource(id = R.string.alert_no),
            modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
            style = ButtonStyle.TERTIARY,
            onClick = { scope.launch { pdsModalBottomSheetState.hide() } },
        )
    }
}
