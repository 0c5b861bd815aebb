/*
 * Builds a confirmation banner and shows it as a custom snackbar at the top of a Fragment's view.
 * The composable places a check icon, a text, a button and a close cross in one row. The Fragment
 * extension supplies the navigation action and passes the snackbar's dismiss callback through. The
 * button navigates and then dismisses, while the cross only dismisses.
 */
package kz.lanvotia.mobile.screens.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.elberio.cards.PdsCard
import icons.CheckIcon
import icons.CrossIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.ui.views.snackbar.CustomSnackBarGravity
import kz.lanvotia.ui.views.snackbar.showCustomSnackBar
import app.pds.icons.IconColor

@Composable
fun AddedToFavouriteView(
    navigateToFavourites: () -> Unit,
    dismiss: () -> Unit
) {
    PdsCard(
        Modifier.fillMaxWidth(1f),
        RoundedCornerShape(8.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(PDSTheme.colors.base.background)
                .padding(16.dp)
        ) {
            // Two destructured createRefs calls give the four references, and each child is bound
            // to one of them through constrainAs.
            val (icon, textA) = createRefs()
            val (button, iconClose) = createRefs()
            PdsIcon(
                icon = CheckIcon.linear,
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking top and bottom to the parent centres each child vertically, and
                        // every child in this row uses that pattern.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                size = IconSize.s20
            )
            PdsText(
                text = stringResource(R.string.product_added_to_wishlist),
                color = PDSTheme.colors.base.text,
                modifier = Modifier.constrainAs(textA) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The text is stretched between the icon and the button with 8dp gaps. The
                    // button hangs off the cross, and the cross hangs off the parent end, so the
                    // right side is laid out from the edge inward.
                    start.linkTo(icon.end, margin = 8.dp)
                    end.linkTo(button.start, margin = 8.dp)
                },
                style = PDSTheme.typography.body.regular
            )
            // Navigation runs before dismiss, so the snackbar closes only after the destination
            // change has been requested.
            PDSButton(
                onClick = {
                    navigateToFavourites.invoke()
                    dismiss.invoke()
                },
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(iconClose.start, margin = 8.dp)
                },
                text = stringResource(id = R.string.to_list),
                size = ButtonSize.M,
                style = ButtonStyle.GHOST,
                state = ButtonState.Enabled
            )
            PdsIcon(
                icon = CrossIcon.linear,
                modifier = Modifier.constrainAs(iconClose) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                    .clickable {
                        // The cross closes the banner without navigating anywhere.
                        dismiss.invoke()
                    },
                color = IconColor.grey30
            )
        }
    }
}

fun Fragment.showAddedToFavouriteSnackBar() {
    // requireView throws IllegalStateException when the fragment has no view, so call this only
    // while the view exists.
    requireView().showCustomSnackBar(
        gravity = CustomSnackBarGravity.TOP,
        content = { dismiss ->
            AddedToFavouriteView({
                // The nav controller is looked up when the button is tapped, not when the snackbar
                // is shown. The destination is given by its id.
                findNavController().navigate(R.id.favouritesFragment)
            }, dismiss)
        }
    )
}
