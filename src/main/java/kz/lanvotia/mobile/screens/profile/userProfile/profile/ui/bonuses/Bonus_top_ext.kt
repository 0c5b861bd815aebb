/*
 * Draws the bonus summary row as a ConstraintLayout, with a status badge on the left, a 32 dp
 * question-mark card on the right, and a middle block between them that changes with the bonus
 * state. InitBonusTopUi reads the count and status from the state once and builds a constraint set
 * for that state. It passes the values to InitBonusInfoUi, while InitBonusStatusImageUi picks the
 * badge. Children get their constraints only through layoutId strings, so each id in the
 * constraint set must match the one set on its composable exactly.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import nb0.BonusState as BonusUiState
import app.elberio.cards.PdsCard
import app.elberio.cards.PdsClickableCard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import pdstheme.pdsColors
import pdstheme.pdsTypography

@Composable
internal fun InitBonusTopUi(uiState: BonusUiState, actionGetBonuses: () -> Unit) {
    // When info() returns null, the count falls back to 0 and the status to ORANGE, so
    // InitBonusInfoUi gets non-null values in every state.
    val bonusCount = uiState.info()?.bonusCount ?: 0
    val bonusStatus = uiState.info()?.status ?: BonusStatus.ORANGE
    // The constraint set is rebuilt on recomposition and adds horizontal constraints only for the
    // refs the current state renders. The badge and the action card are linked to both the top and
    // bottom of the parent, so they stay vertically centred.
    ConstraintLayout(constraintSet = ConstraintSet {
        val statusIcon = createRefFor("statusIcon")
        constrain(statusIcon) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
        val bonusIconAction = createRefFor("bonusIconAction")
        constrain(bonusIconAction) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
        val bonusCountRef = createRefFor("bonusCount")
        val bonusInfo = createRefFor("bonusInfo")
        val refreshText = createRefFor("refreshText")
        val loadingView = createRefFor("loadingView")
        // In the loaded state both text refs stretch across the gap between the badge and the
        // action card, with 16 dp on each side, so long text wraps inside that width instead of
        // running under the icons.
        if (uiState is BonusUiState.Loaded) {
            constrain(bonusCountRef) {
                start.linkTo(statusIcon.end, 16.dp)
                end.linkTo(bonusIconAction.start, 16.dp)
                width = Dimension.fillToConstraints
            }
            constrain(bonusInfo) {
                start.linkTo(statusIcon.end, 16.dp)
                end.linkTo(bonusIconAction.start, 16.dp)
                width = Dimension.fillToConstraints
            }
        } else if (uiState is BonusUiState.Error) {
            // The retry card keeps its own width and sits 8 dp after the badge, with no end
            // constraint.
            constrain(refreshText) {
                start.linkTo(statusIcon.end, 8.dp)
            }
        } else if (uiState is BonusUiState.Loading) {
            // The shimmer column takes the full width between the badge and the action card, with
            // 16 dp before it and 8 dp after.
            constrain(loadingView) {
                start.linkTo(statusIcon.end, 16.dp)
                end.linkTo(bonusIconAction.start, 8.dp)
                width = Dimension.fillToConstraints
            }
        }
        // The packed chain holds all four refs, so the ones that are shown stack with no gap and
        // are centred as one group between the parent's top and bottom. In the loaded state this
        // puts the count directly above the info line.
        createVerticalChain(bonusCountRef, bonusInfo, refreshText, loadingView, chainStyle = ChainStyle.Packed)
    }, modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()) {
        /*
        * Иконка бонуса
        * */
        InitBonusStatusImageUi(uiState)
        /*
        * Информация о бонусах
        * */
        InitBonusInfoUi(
            actionGetBonuses = actionGetBonuses,
            uiState = uiState,
            bonusCount = bonusCount,
            bonusStatus = bonusStatus
        )
        /*
        * Кнопка
        * */
        PdsCard(
            modifier = Modifier
                .size(32.dp)
                .layoutId("bonusIconAction"),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.Transparent,
            content = {
                /*Иконка*/
                Icon(
                    modifier = Modifier.size(16.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.bonus_question),
                    contentDescription = null,
                    tint = PDSTheme.colors.neutral.light
                )
            }
        )
    }
}

/**
 * Fills the middle block using the layoutIds the constraint set expects: two texts when loaded, a
 * retry card on error and two shimmer bars while loading. Any other state draws nothing here.
 */
@Composable
fun InitBonusInfoUi(
    actionGetBonuses: () -> Unit,
    uiState: BonusUiState,
    bonusCount: Int,
    bonusStatus: BonusStatus
) {
    // The date can be null even when the state is loaded, and that switches the second line to the
    // generic hint.
    val expireDate = uiState.info()?.date
    if (uiState is BonusUiState.Loaded) {
        // For example, a count of 0 gives the no-bonuses text in the disabled colour with the
        // regular headline. A count of 120 with BLACK gives the amount in dark neutral, and 120
        // with any other status gives it in the brand colour, both bold. A negative count shows
        // the no-bonuses text but keeps the bold style and status colour, since it is not 0.
        Text(
            text = if (bonusCount > 0) stringResource(
                R.string.plus_amount_bonuses_without_plus,
                bonusCount
            ) else stringResource(R.string.u_dont_have_bonuses),
            modifier = Modifier.layoutId("bonusCount"),
            color = if (bonusCount == 0) {
                PDSTheme.colors.neutral.disabled
            } else if (bonusStatus == BonusStatus.BLACK) {
                PDSTheme.colors.neutral.dark
            } else {
                PDSTheme.colors.brand.primary
            },
            style = if (bonusCount == 0) {
                PDSTheme.typography.regular.headline
            } else {
                PDSTheme.typography.bold.headline
            }
        )
        // The expiry line appears only when there is at least one bonus and a date. Otherwise the
        // hint about earning bonuses with each purchase is shown.
        Text(
            modifier = Modifier.layoutId("bonusInfo"),
            text = if (bonusCount > 0 && expireDate != null) stringResource(
                R.string.expire_date,
                expireDate
            ) else stringResource(R.string.take_bonus_after_every_purchase),
            color = PDSTheme.colors.neutral.secondary,
            style = PDSTheme.typography.regular.body
        )
    } else if (uiState is BonusUiState.Error) {
        // Tapping calls the actionGetBonuses callback passed into InitBonusTopUi. Zero elevation
        // and a transparent background leave only the bold text visible.
        PdsClickableCard(
            onClick = { actionGetBonuses() },
            modifier = Modifier.layoutId("refreshText"),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            content = {
                Text(
                    text = stringResource(id = R.string.refresh), textAlign = TextAlign.Center,
                    color = PDSTheme.colors.brand.primary,
                    style = PDSTheme.typography.bold.headline
                )
            }
        )
    } else if (uiState is BonusUiState.Loading) {
        // Two shimmer bars, 20 dp and 16 dp tall with a 2 dp gap, stand in for the count and info
        // lines, and they fill the width that the loadingView constraint gives the column.
        Column(modifier = Modifier.layoutId("loadingView")) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .shimmer(true)
            )
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth()
                    .shimmer(true)
            )
        }
    }
}

/**
 * Chooses the badge from the status alone. BLACK draws a two-line badge with the name and a
 * cashback label. Every other value, including null while loading or after an error, draws the
 * single-line orange badge.
 */
@Composable
internal fun InitBonusStatusImageUi(uiState: BonusUiState) {
    when (uiState.info()?.status) {
        /*Иконка*/
        BonusStatus.BLACK -> {
            // The drawable is painted to fill the clipped rounded bounds, and the 4 dp padding is
            // applied after paint so the texts sit inset over the image.
            Column(
                modifier = Modifier
                    .layoutId("statusIcon")
                    .clip(RoundedCornerShape(4.dp))
                    .paint(painterResource(id = 2131231166), contentScale = ContentScale.FillBounds)
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.black),
                    color = pdsColors().inverse.light,
                    style = pdsTypography().bold.body
                )
                // Padding before background spaces the label from the title, and padding after it
                // insets the text within its own dark rounded background.
                Text(
                    text = stringResource(id = R.string.cashback_5_percentage),
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .background(pdsColors().neutral.dark, RoundedCornerShape(2.dp))
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                    color = pdsColors().inverse.light,
                    style = pdsTypography().bold.body
                )
            }
        }
        else -> {
            /*Иконка*/
            Text(
                text = stringResource(id = R.string.orange),
                modifier = Modifier
                    .layoutId("statusIcon")
                    .clip(RoundedCornerShape(4.dp))
                    .paint(painterResource(id = 2131231369), contentScale = ContentScale.FillBounds)
                    .padding(horizontal = 7.5.dp, vertical = 2.dp),
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.bold.body
            )
        }
    }
}
