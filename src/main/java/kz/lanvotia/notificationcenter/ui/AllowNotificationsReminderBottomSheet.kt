/*
 * Renders a reminder asking the user to turn on notifications, inside a design-system modal bottom
 * sheet whose state the caller passes in. AllowNotificationReminderBottomSheet builds the title
 * header and a footer with two full-width buttons, and fills the body with
 * TurnOnNotificationContent, a description text above an image. Both buttons close the sheet from
 * coroutines launched on the given scope, and only the first also invokes the caller's
 * requestPermission callback. Code here only ever hides the sheet, so opening it is up to whoever
 * holds sheetState.
 */
package kz.lanvotia.notificationcenter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resources.StringIds
import app.resources6.DrawableIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle as PdsBottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * scope defaults to one remembered for this composition, so any hide launched from it is cancelled
 * if this composable leaves the composition before it finishes.
 */
@Composable
internal fun AllowNotificationReminderBottomSheet(
    requestPermission: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            PdsBottomSheetTitle(sheetState, stringResource(StringIds.turn_on_notification_title))
        },
        footer = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // requestPermission runs before sheetState.hide() in the same coroutine, and the
                // hide does not depend on the callback's outcome, so the sheet closes whether or
                // not permission ends up granted.
                PDSButton(
                    onClick = {
                        scope.launch {
                            requestPermission()
                            sheetState.hide()
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth(),
                    text = stringResource(StringIds.turn_on_notification),
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = ButtonState.Enabled
                )
                // Dismisses the reminder without calling requestPermission; the only effect is
                // hiding the sheet.
                PDSButton(
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                        }
                    },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    text = stringResource(StringIds.no_thanks),
                    size = ButtonSize.L,
                    style = ButtonStyle.TERTIARY,
                    state = ButtonState.Enabled
                )
            }
        },
        content = {
            TurnOnNotificationContent()
        }
    )
}

@Composable
internal fun TurnOnNotificationContent() {
    // Children are centred horizontally, with 16dp side padding matching the footer's horizontal
    // inset.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PdsText(
            text = stringResource(StringIds.turn_on_notification_description),
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.body.regular,
        )
        // The image is drawn below the description at a fixed 136dp height, with 24dp above it and
        // 16dp below.
        Image(
            painter = painterResource(DrawableIds.mascat_heart),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .height(136.dp)
        )
    }
}
