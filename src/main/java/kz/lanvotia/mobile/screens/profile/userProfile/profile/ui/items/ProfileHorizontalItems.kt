/*
 * Builds the profile screen's row of two equal-width shortcut cards, favourites and product
 * comparison. The fragment extension reads the current favourites and compare states from the
 * profile view model. It turns each into a subtitle (a pluralised product count, or the
 * no-products text) and a shimmer flag. Both go to InitHorizontalItemUi, which draws an icon, a
 * title and the subtitle inside a clickable card. Tapping a card navigates from the profile
 * fragment to the favourites or compare screen.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.findNavController

import theme.AppTheme
import app.elberio.cards.PdsClickableCard
import counter.CountProvider as FavouritesState
import favouritesicon.favouritesIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.scale.Linear
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import app.pds.icons.IconPainter
import pdsicons.PdsIcons
import result.Result2 as ResultState

@Composable
fun ProfileFragment.InitHorizontalItemsUi() {
    // Each card gets weight(1f), so the two share the width left after the 16dp side padding and
    // the 8dp gap equally.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val favouritesState = profileViewModel.favouritesState.value
        val compareState = profileViewModel.compareProductsState.value
        // Favourites card: the shimmer shows only while the state is NoCount, and the count is
        // used only once the state is Success.
        InitHorizontalItemUi(
            painter = favouritesIcon(),
            title = R.string.favourites,
            onClick = {
                findNavController().navigate(R.id.action_userProfileFragment_to_favouritesFragment)
            },
            subtitle = if (favouritesState is FavouritesState.Success) {
                // The count goes in twice: first to choose the plural form, then as the format
                // argument. With a count of 3, the quantity form for 3 is chosen and 3 is put into
                // it.
                pluralStringResource(
                    R.plurals.number_of_products,
                    favouritesState.count,
                    favouritesState.count
                )
            } else {
                // Every state other than Success lands here, so during NoCount the shimmer is
                // drawn over the no-products text.
                stringResource(R.string.no_products)
            },
            subtitleTextColor = AppTheme.colors.text.secondary,
            subtitleTypography = AppTheme.typography.regular.caption,
            showShimmerEffect = favouritesState is FavouritesState.NoCount,
            modifier = Modifier.weight(1f)
        )
        // Compare card: the same layout, but its count is Success.value and the shimmer is tied to
        // Loading instead.
        InitHorizontalItemUi(
            painter = PdsIcons.Linear,
            title = R.string.comparing,
            onClick = {
                findNavController().navigate(R.id.action_userProfileFragment_to_compareFragment)
            },
            subtitle = if (compareState is ResultState.Success) {
                pluralStringResource(
                    R.plurals.number_of_products,
                    compareState.value,
                    compareState.value
                )
            } else {
                stringResource(R.string.no_products)
            },
            subtitleTextColor = AppTheme.colors.text.secondary,
            subtitleTypography = AppTheme.typography.regular.caption,
            showShimmerEffect = compareState is ResultState.Loading,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Draws one shortcut card whose title is a string resource id and whose subtitle is ready-made
 * text. A null onClick still gives a tappable card that does nothing.
 */
@Composable
fun InitHorizontalItemUi(
    painter: IconPainter,
    title: Int,
    onClick: (() -> Unit)?,
    subtitle: String,
    subtitleTextColor: Color,
    subtitleTypography: TextStyle,
    showShimmerEffect: Boolean,
    modifier: Modifier = Modifier
) {
    // Wrapping the nullable callback gives the card a non-null lambda in every case.
    PdsClickableCard(
        onClick = {
            onClick?.invoke()
        },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = PDSTheme.colors.surface.primary
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // The third reference holds the subtitle for both cards, not only favourites.
            val (image, titleRef, favoritesCountText) = createRefs()
            /** 1.Icon **/
            renderIcon(
                icon = painter,
                modifier = Modifier
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // With both start and end linked, the icon sits between the card's start
                        // and the subtitle's start, with at least 8dp kept before the subtitle.
                        end.linkTo(favoritesCountText.start, margin = 8.dp)
                    }
            )
            /** 2.Title **/
            Text(
                text = stringResource(title),
                modifier = Modifier.constrainAs(titleRef) {
                    // Linking to both edges of the icon centres the title under the icon's
                    // horizontal span, 8dp below it.
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                    top.linkTo(image.bottom, margin = 8.dp)
                },
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.bold.body
            )
            /** 3.Count text **/
            Text(
                text = subtitle, modifier = Modifier
                    .constrainAs(favoritesCountText) {
                        // Tying top and bottom to the parent centres the subtitle vertically over
                        // the whole card height at the end edge, beside the icon-and-title column.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .shimmer(showShimmerEffect),
                color = subtitleTextColor,
                style = subtitleTypography
            )
        }
    }
}
