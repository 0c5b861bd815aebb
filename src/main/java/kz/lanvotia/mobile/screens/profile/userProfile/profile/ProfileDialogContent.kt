/*
 * Lays out the body of the profile message dialog: the message text above an OK button, centred in
 * a column with 16dp padding. Pressing OK runs ClearMessageOnOk, which puts a false flag and empty
 * text into messageFlow.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

@Composable
fun ProfileDialogContent(
    message: State<Pair<Boolean, String>>,
    fragment: ProfileFragment
) {
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reads message.value during composition, so the text recomposes when the state
            // changes. Only the String element is used; the Boolean first element is not read
            // here.
            PdsText(
                text = message.value.second,
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.regular.body
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A new ClearMessageOnOk is built on each recomposition. It holds only the fragment,
            // so every instance resets the same messageFlow.
            PDSButton(
                onClick = ClearMessageOnOk(fragment),
                text = "OK",
                size = ButtonSize.L,
                style = ButtonStyle.OUTLINE,
                state = ButtonState.Enabled
            )
        }
    }
}
