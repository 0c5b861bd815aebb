/*
 * Shows a modal bottom sheet in which the user picks one of two check views, products or alcohol.
 * Each full-width button passes its own URL to the caller's openUrl callback. The caller's
 * sheetState controls whether the sheet is visible.
 */
package kz.lanvotia.superapp.fresh.check

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import app.resources4.ResourceIds

/**
 * The caller owns sheetState and both URLs, and this composable keeps no state of its own, so it
 * only renders the sheet and forwards clicks.
 */
@Composable
fun ChooseCheck(
  sheetState: PdsModalBottomSheetState,
  productsUrl: String,
  alcUrl: String,
  openUrl: (String) -> Unit,
) {
  LaunchedEffect(Unit) {
  }

  // The same sheetState drives both the sheet and its title, so the title acts on the sheet the
  // caller shows.
  ModalBottomSheet(
    sheetState = sheetState,
    title = {
      BottomSheetTitle(
        sheetState,
        title = stringResource(ResourceIds.view_check)
      )
    },
    content = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // Passes productsUrl to openUrl; nothing here hides the sheet, so closing it after a click
        // is left to the caller.
        PDSButton(
          onClick = {
            openUrl(productsUrl)
          },
          size = ButtonSize.L,
          style = ButtonStyle.AIRBA_FRESH,
          state = ButtonState.Enabled,
          modifier = Modifier.fillMaxWidth(),
          text = "Продукты"
        )
        // Mirrors the products button with alcUrl; both buttons stay enabled even when a URL is
        // empty.
        PDSButton(
          onClick = {
            openUrl(alcUrl)
          },
          size = ButtonSize.L,
          style = ButtonStyle.AIRBA_FRESH,
          state = ButtonState.Enabled,
          modifier = Modifier.fillMaxWidth(),
          text = "Алкоголь"
        )
      }
    },
  )
}
