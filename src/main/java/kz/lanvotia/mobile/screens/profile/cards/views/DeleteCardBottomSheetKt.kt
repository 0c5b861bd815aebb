/*
 * Shows a modal bottom sheet that confirms card deletion. DeleteCardSheetContent fills the header
 * and DeleteCardBottomBar fills the body. Both get the same sheet state and coroutine scope, and
 * only the bottom bar gets the deleteCard callback.
 */
package kz.lanvotia.mobile.screens.profile.cards.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * The default scope is remembered across recompositions and is cancelled when this composable
 * leaves the composition.
 */
@Composable
fun DeleteCardBottomSheet(
    state: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
    deleteCard: () -> Unit,
) {
    ModalBottomSheet(
        sheetState = state,
        header = {
            DeleteCardSheetContent(
                scope = scope,
                state = state,
            )
        },
        content = {
            DeleteCardBottomBar(
                scope = scope,
                pdsModalBottomSheetState = state,
                deleteCard = deleteCard,
            )
        },
    )
}
