package kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.pds.icons.IconColor
import app.designicons.ArrowIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon

/**
 * Titled top bar for a Fragment, with optional back arrow and trailing actions. The back arrow is
 * shown only when hasNavigation is true, and onNavigationClick is ignored otherwise.
 */
@Composable
fun Fragment.PdsTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    hasNavigation: Boolean = false,
    actions: (@Composable () -> Unit)? = null,
    onNavigationClick: () -> Unit = {
        // Closes the activity when there is nothing left to pop.
        if (!findNavController().popBackStack()) {
            // popBackStack returns false when this destination is the last on the back stack, so
            // the host activity is closed instead of leaving an empty screen.
            requireActivity().finish()
        }
    }
) {
    // Resolves to the overload that takes navigationIcon and color, not to this Fragment
    // extension. A null actions lambda becomes an empty slot.
    PdsTopAppBar(
        modifier = modifier,
        actions = { actions?.invoke() },
        content = {
            Text(
                text = title,
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.headline.bold,
            )
        },
        navigationIcon = if (!hasNavigation) null else {
            {
                // Padding of 12dp on every side widens the touch area around the arrow.
                IconButton(
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                    onClick = { onNavigationClick() },
                ) {
                    renderIcon(
                        iconId = ArrowIcons.left,
                        iconColor = IconColor.Grey65
                    )
                }
            }
        },
        color = PDSTheme.colors.topBar.background,
        elevation = 0.dp,
    )
}

/**
 * Variant that takes custom bar content in place of a title and offers no actions slot. Back
 * handling matches the titled overload.
 */
@Composable
fun Fragment.PdsTopAppBar(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    hasNavigation: Boolean = false,
    onNavigationClick: () -> Unit = {
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    },
) {
    PdsTopAppBar(
        modifier = modifier,
        content = { content() },
        navigationIcon = if (!hasNavigation) null else {
            {
                IconButton(
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                    onClick = { onNavigationClick() },
                ) {
                    renderIcon(
                        iconId = ArrowIcons.left,
                        iconColor = IconColor.Grey65
                    )
                }
            }
        },
        color = PDSTheme.colors.topBar.background,
        elevation = 0.dp,
    )
}
