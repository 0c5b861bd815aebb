/*
 * Draws the bonus card on the profile screen as a padded, rounded, full-width column. The top part
 * always shows the bonus state and receives the bonus reload action. The bottom part slides in
 * only for displayable data. A tap on the card opens bonus details only in the Loaded state.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nb0.BonusState as BonusUiState
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.animations.expandFromTop

/**
 * uiState decides both the tap behaviour and whether the bottom part is shown; actionGetBonuses is
 * never called here and is only handed to the top part.
 */
@Composable
fun InitBonusUi(
    uiState: BonusUiState,
    actionGetBonuses: () -> Unit,
    actionNavigateBonusDetail: () -> Unit
) {
    val colors = PDSTheme.colors
    // The paddings come before clip, so they act as outer margins. Clip comes before background
    // and clickable, so both the fill and the ripple stay inside the 8 dp rounded corners.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = colors.background.primary)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    if (uiState is BonusUiState.Loaded) {
                        // A tap in any state other than Loaded does nothing, so the detail screen
                        // never opens without loaded bonus data.
                        actionNavigateBonusDetail()
                    }
                }
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If bonus is null, the status check below is true, so the bottom part still expands
        // unless the state is Loading or Error.
        InitBonusTopUi(uiState, actionGetBonuses)
        // The bottom part is hidden for black status and while loading or on error
        expandFromTop(
            enable = uiState.bonus?.status != BonusStatus.BLACK &&
                    uiState !is BonusUiState.Loading &&
                    uiState !is BonusUiState.Error,
            content = { InitBonusBottomUi(uiState) }
        )
    }
}
