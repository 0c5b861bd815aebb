/*
 * Renders the lower part of the bonus block: a divider, a label, the bonus amount and an animated
 * progress bar. InitBonusBottomUi places these with one ConstraintSet and hands the bar to
 * InitLoaderUi, which attaches itself to the same layout by id string. Both functions read the
 * same BonusUiState through bonusStatus(). When that returns null, they fall back to an empty
 * amount and zero progress.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.R
import nb0.BonusState as BonusUiState
import theme.AppTheme

@Composable
fun InitBonusBottomUi(uiState: BonusUiState) {

    // Constraints find children only by string id, so renaming an id here also means changing the
    // matching layoutId below; otherwise that child loses its placement.
    val constraintSet = ConstraintSet {
        val divider = createRefFor("divider")
        val blackStatusText = createRefFor("blackStatusText")
        val blackStatusMoney = createRefFor("blackStatusMoney")
        val blackStatusProgress = createRefFor("blackStatusProgress")

        constrain(divider) {
            top.linkTo(parent.top, margin = 0.dp)
        }

        constrain(blackStatusText) {
            top.linkTo(divider.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 0.dp)
        }

        // Starts 16dp after the label and stretches to the parent end, so the amount takes all
        // remaining width; TextAlign.End then pins the text to the right edge.
        constrain(blackStatusMoney) {
            top.linkTo(divider.bottom, margin = 16.dp)
            start.linkTo(blackStatusText.end, margin = 16.dp)
            end.linkTo(parent.end, margin = 0.dp)
            width = Dimension.fillToConstraints
        }

        // Spans the full width, 8dp below the label, so the bar lines up with the row above it.
        constrain(blackStatusProgress) {
            top.linkTo(blackStatusText.bottom, margin = 8.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            width = Dimension.fillToConstraints
        }
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.base.divider, RectangleShape)
        )
        Text(
            modifier = Modifier.layoutId("blackStatusText"),
            color = AppTheme.colors.base.textPrimary,
            style = AppTheme.typography.body.regular,
            text = stringResource(R.string.profile_til_upgrade)
        )
        // Shimmers only while the state is Loading; when bonusStatus() returns null, the text
        // falls back to empty.
        Text(
            modifier = Modifier
                .layoutId("blackStatusMoney")
                .shimmer(uiState is BonusUiState.Loading),
            color = AppTheme.colors.base.textPrimary,
            style = AppTheme.typography.body.regular,
            textAlign = TextAlign.End,
            text = uiState.bonusStatus()?.amountText.orEmpty()
        )
        // Emitted inside this ConstraintLayout so its "blackStatusProgress" layoutId resolves
        // against the constraint set above.
        InitLoaderUi(uiState)
    }

}

@Composable
fun InitLoaderUi(uiState: BonusUiState) {

    // A null status gives 0f, so the bar stays empty rather than failing.
    val targetProgress = uiState.bonusStatus()?.progress ?: 0f
    // remember keeps the flag across recompositions, so the rise from zero plays only on first
    // entry.
    var showProgress by remember { mutableStateOf(false) }

    // Starts at zero and animates to the target once the effect has run
    val progressBar by animateFloatAsState(
        if (showProgress) targetProgress else 0f,
        animationSpec = tween(durationMillis = 2000),
        label = ""
    )
    // The constant key makes the block run once when the composable enters composition. Later
    // changes to targetProgress animate from the current value over the same 2000 ms, for example
    // from 0.3 up to 0.7.
    LaunchedEffect(key1 = true, block = {
        showProgress = true
    })

    // The clip rounds both the track and the filled part to 8dp corners.
    LinearProgressIndicator(
        progress = progressBar,
        modifier = Modifier
            .layoutId("blackStatusProgress")
            .height(8.dp)
            .clip(RoundedCornerShape(8.dp)),
        color = PDSTheme.colors.accent.primary,
        backgroundColor = PDSTheme.colors.surface.primary
    )
}
