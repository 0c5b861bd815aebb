/*
 * Builds the lower card of the profile screen, a rounded surface holding rows for credits and
 * installments, offline purchase and the about-app page. InitVerticalSectionItemsUi runs as an
 * extension of ProfileFragment, so it reads that fragment's view models and navigation controller
 * directly. It passes each row's label, click handler and loading flag to
 * InitVerticalSectionItemUi. That shared row draws the label with an optional shimmer and a
 * trailing icon, and accepts taps only when a handler is given.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import components.TechnoSpacer
import designsystem.pds
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.animations.PdsAnimatedVisibility
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import result.Result2 as Result
import pb0.UserInfoState as UserInfoUiState

/**
 * userInfoUiState drives the offline-purchase click, while the no-IIN loading flag is read from
 * the view model's own state; noIinAction is the caller's handler for users without an IIN.
 */
@Composable
internal fun ProfileFragment.InitVerticalSectionItemsUi(
    userInfoUiState: UserInfoUiState,
    noIinAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .background(
                color = PDSTheme.colors.background.surface,
                shape = RoundedCornerShape(8.dp)
            )
    ) {

        // isNoIin switches on the shimmer of the offline-purchase and about-app rows, and isError
        // that of the installments row.
        val isNoIin = profileViewModel.userInfoState.value is UserInfoUiState.NoIin
        val isError = profileViewModel.installmentPlanState.value is Result.Error

        // The installments row stays hidden while the plan state is Idle and animates in once it
        // becomes any other state, Error included.
        PdsAnimatedVisibility(profileViewModel.installmentPlanState.value !is Result.Idle<*>) {
            InitVerticalSectionItemUi(
                itemNameRes = R.string.credits_and_installments,
                clickAction = {
                    findNavController().navigate(
                        resId = R.id.nav_techno_installments
                    )
                },
                isLoading = isError
            )
        }
        InitVerticalSectionItemUi(
            itemNameRes = R.string.profile_offline_buy,
            clickAction = {
                // Offline purchases are only available to users with an IIN
                val iin = userInfoUiState.userInfo?.iin
                if (!iin.isNullOrEmpty()) {
                    // The user's kind (by phone) decides where the purchase goes on.
                    userProfileViewModel.value.profileKind(userInfoUiState.userInfo?.phone.orEmpty())
                } else {
                    // A null or empty IIN, including a missing userInfo, hands control to the
                    // caller's noIinAction instead of the profile kind check.
                    noIinAction()
                }
            },
            isLoading = isNoIin
        )
        InitVerticalSectionItemUi(
            itemNameRes = R.string.about_app,
            clickAction = {
                findNavController().navigate(R.id.action_userProfileFragment_to_aboutAppFragment)
            },
            isLoading = isNoIin
        )
    }
}

/**
 * Draws one row; a null clickAction disables the spacer's click handling, so the arrow still shows
 * but taps do nothing.
 */
@Composable
internal fun InitVerticalSectionItemUi(
    @StringRes itemNameRes: Int,
    clickAction: (() -> Unit)?,
    isLoading: Boolean,
    @DrawableRes rightIcon: Int? = null
) {
    TechnoSpacer(
        color = PDSTheme.colors.background.surface,
        shape = RoundedCornerShape(8.dp),
        enabled = clickAction != null,
        clickAction = { clickAction?.invoke() }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the label all the width the icon leaves, the end padding keeps it off
            // the icon, and shimmer(isLoading) covers only the text.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .shimmer(isLoading),
                text = stringResource(id = itemNameRes),
                color = pds.getCurrentColors().foreground.text,
                style = pds.getCurrentTypography().body.regular
            )

            // With rightIcon null the row shows ic_arrow_right_16 at 16 dp; with a custom drawable
            // it shows that drawable at 24 dp.
            Image(
                modifier = Modifier
                    .size(if (rightIcon == null) 16.dp else 24.dp),
                painter = painterResource(id = rightIcon ?: R.drawable.ic_arrow_right_16),
                contentScale = ContentScale.Fit,
                contentDescription = null,
                // Only the default arrow icon is tinted
                colorFilter = ColorFilter.tint(pds.getCurrentColors().foreground.icon)
                    .takeIf { rightIcon == null }
            )
        }
    }
}
