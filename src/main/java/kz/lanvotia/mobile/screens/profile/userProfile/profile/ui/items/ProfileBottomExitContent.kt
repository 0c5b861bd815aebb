/*
 * Renders the profile screen's exit item as a clickable card added onto ProfileFragment. Tapping
 * it passes the given bottom sheet state to showLogOutDialog, and the card's body comes from
 * ProfileBottomExitContentSingletons.exitContentLambda.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.elberio.cards.PdsClickableCard
import androidx.compose.foundation.shape.RoundedCornerShape
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment

@Composable
internal fun ProfileFragment.InitExitItemUi(
    state: PdsModalBottomSheetState
) {
    // The padding has no end inset, so only the start side is indented by 16dp. The test tag
    // "button_exit_profile" lets UI tests find this card.
    PdsClickableCard(
        onClick = { showLogOutDialog(state) },
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, bottom = 32.dp)
            .testTag("button_exit_profile"),
        backgroundColor = PDSTheme.colors.background.surface,
        shape = RoundedCornerShape(8.dp)
    ) { ProfileBottomExitContentSingletons.exitContentLambda() }
}
