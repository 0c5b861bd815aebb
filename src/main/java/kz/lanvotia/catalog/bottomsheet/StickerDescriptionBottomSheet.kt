/*
 * Shows a modal bottom sheet describing a sticker each time a flow emits a new non-null sticker.
 * ShowStickerDescription collects the flow as Compose state, and an effect keyed on that value
 * calls showInBottomSheet with StickerDescriptionBottomSheet as content. One sheet state object is
 * passed both to showInBottomSheet and into the content, so the footer button hides the same sheet
 * that was opened.
 */
package kz.lanvotia.catalog.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showInBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.StringResources
import app.ui.components.StickerPlp

@Composable
internal fun Fragment.ShowStickerDescription(openStickerDescription: Flow<StickerPlp?>) {
    // Starts as null, so no sheet opens before the flow's first emission.
    val description = openStickerDescription.collectAsState(initial = null).value
    // With half-expansion skipped, the sheet moves straight between hidden and fully expanded.
    val sheetParams = PdsModalBottomSheetState(skipHalfExpanded = true)

    // Opens the sheet whenever a new sticker is emitted
    LaunchedEffect(description) {
        // A null emission opens nothing. A sticker equal to the previous value leaves the effect
        // key unchanged, so the sheet is not reopened.
        description?.let {
            showInBottomSheet(sheetParams) {
                StickerDescriptionBottomSheet(it, sheetParams)
            }
        }
    }
}

/**
 * The default scope is remembered in this composition. It is needed because hide() suspends and
 * cannot run directly from the click callback.
 */
@Composable
fun StickerDescriptionBottomSheet(
    description: StickerPlp,
    sheetParams: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // The header gets the same state, so its controls act on this sheet.
    PdsBottomSheet(
        state = sheetParams,
        header = { BottomSheetHeader(sheetState = sheetParams, title = description.title) },
        footer = {
            PDSButton(
                onClick = { scope.launch { sheetParams.hide() } },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = stringResource(StringResources.got_it),
                size = ButtonSize.M,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        },
        content = {
            PdsText(
                text = description.description,
                color = PDSTheme.colors.textColors.primary,
                style = PDSTheme.typography.regular.bold,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    )
}
