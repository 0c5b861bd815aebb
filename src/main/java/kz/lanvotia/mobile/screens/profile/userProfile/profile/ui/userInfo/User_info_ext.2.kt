/*
 * Draws the profile header card: an avatar on the left, a 36dp edit button on the right, and the
 * first and last name stacked between them. Everything is read from a single UserInfoState. While
 * that state is Loading, both name texts get the shimmer flag. Both the edit button and the
 * placeholder name text call the one navigation callback.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.userInfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import card.PdsClickableCard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import profilestate.UserInfoState

@Composable
fun InitUserInfo(
    uiState: UserInfoState,
    actionNavigateUserDetail: () -> Unit,
) {
    // The first two paddings come before background, so the rounded fill sits 16dp in from the
    // sides and 8dp below the top; the later padding(16.dp) insets the content inside that fill.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .background(PDSTheme.colors.background1.default, RoundedCornerShape(8.dp))
            .padding(16.dp)
            .fillMaxWidth(),
    ) {

        // The avatar anchors the start edge and the edit button anchors the end edge; the two
        // texts are constrained between them.
        val (icProfile, nameProfile, fullNameProfile, editicProfile) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_user_profile_avatar),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .constrainAs(icProfile) {
                    // Linking both top and bottom to the parent centres the 64dp avatar
                    // vertically.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
        )

        // When userInfo is null or firstName is empty, the R.string.fname text is shown in the
        // accent colour; a non-empty name is shown as-is in the primary text colour.
        Text(
            text = uiState.userInfo?.firstName.orEmpty().ifEmpty { stringResource(id = R.string.fname) },
            style = PDSTheme.typo.body.bold,
            color = if (uiState.userInfo?.firstName.orEmpty().isNotEmpty()) PDSTheme.colors.text.primary else PDSTheme.colors.accent.primary,
            modifier = Modifier
                .constrainAs(nameProfile) {
                    start.linkTo(icProfile.end, 12.dp)
                    end.linkTo(editicProfile.start, 12.dp)
                    // fillToConstraints limits the width to the space between avatar end + 12dp
                    // and edit button start − 12dp.
                    width = Dimension.fillToConstraints
                }
                // Only clickable while the first name is still missing
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    enabled = uiState.userInfo?.firstName.orEmpty().isEmpty(),
                ) {
                    actionNavigateUserDetail()
                }
                .padding(bottom = 4.dp)
                .shimmer(uiState is UserInfoState.Loading)
        )
        // A missing last name becomes an empty string, with no placeholder.
        Text(
            text = uiState.userInfo?.lastName.orEmpty(),
            style = PDSTheme.typo.caption.regular,
            color = PDSTheme.colors.text.tertiary,
            modifier = Modifier
                .constrainAs(fullNameProfile) {
                    start.linkTo(icProfile.end, 12.dp)
                    end.linkTo(editicProfile.start, 12.dp)
                    width = Dimension.fillToConstraints
                }
                .shimmer(uiState is UserInfoState.Loading)
        )
        // Neither text has its own top or bottom link, so this packed chain groups them and
        // centres the pair vertically.
        createVerticalChain(nameProfile, fullNameProfile, chainStyle = ChainStyle.Packed)

        // Taps do nothing unless the state is Loaded. The name text differs: it is enabled only by
        // an empty first name, whatever the state.
        PdsClickableCard(
            onClick = { if (uiState is UserInfoState.Loaded) actionNavigateUserDetail() },
            modifier = Modifier
                .size(36.dp)
                .constrainAs(editicProfile) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.Transparent,
            content = { editIconLambda() }
        )
    }
}
