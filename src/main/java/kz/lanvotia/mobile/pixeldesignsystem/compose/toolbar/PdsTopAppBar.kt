/*
 * Draws the design system's top app bar with Jetpack Compose. The general overload puts a Surface
 * around a Row that holds a navigation slot, the weighted content and the trailing actions. The
 * two Fragment overloads build a left-arrow IconButton when hasNavigation is true. They pass it to
 * that overload along with zero elevation and the gosCert colour. The last overload maps older
 * parameter names onto the general one. By default, a navigation click pops the fragment's
 * navigation back stack and finishes the host activity when nothing was popped.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.pds.icons.IconColor
import app.designicons.ArrowIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon

/**
 * Shows the title as white text in the spacious heading style. A null actions lambda is wrapped so
 * the trailing slot draws nothing.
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
            requireActivity().finish()
        }
    }
) {
    PdsTopAppBar(
        modifier = modifier,
        actions = { actions?.invoke() },
        content = {
            Text(
                text = title,
                color = PDSTheme.colors.backgroundColors.white,
                style = PDSTheme.typography.h.spaciousStyle,
            )
        },
        navigationIcon = if (!hasNavigation) null else {
            {
                // The button gets 12dp of padding on each side. When hasNavigation is false, null
                // is passed instead, so the general overload puts a 16dp spacer in this slot.
                IconButton(
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                    onClick = { onNavigationClick() },
                ) {
                    renderIcon(
                        icon = ArrowIcons.getLeft(),
                        color = IconColor.grey65
                    )
                }
            }
        },
        color = PDSTheme.colors.specialColors.gosCert,
        elevation = 0.dp,
    )
}

/**
 * This is the same bar with content drawn by the caller and no actions, so the end of the row
 * stays empty.
 */
@Composable
fun Fragment.PdsTopAppBar(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    hasNavigation: Boolean = false,
    onNavigationClick: () -> Unit = {
        if (!findNavController().popBackStack()) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity when the click runs.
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
                        icon = ArrowIcons.getLeft(),
                        color = IconColor.grey65
                    )
                }
            }
        },
        color = PDSTheme.colors.specialColors.gosCert,
        elevation = 0.dp,
    )
}

/**
 * The design system's top bar: an optional navigation icon, the bar content filling the middle
 * and the actions at the end, on the given colour.
 */
@Composable
fun PdsTopAppBar(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    color: Color = PDSTheme.colors.specialColors.gosCert,
    elevation: Dp = 0.dp,
) {
    Surface(modifier = modifier.fillMaxWidth(), color = color, elevation = elevation) {
        // The row is at least 56dp tall and grows with taller content, and its children are
        // centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (navigationIcon != null) {
                navigationIcon()
            } else {
                // Keeps the content 16dp away from the start edge when there is no navigation
                // icon.
                Box(Modifier.width(16.dp))
            }
            // weight(1f) gives the content the width left over after the navigation slot and
            // actions are measured, which keeps the actions at the end of the row.
            Box(Modifier.weight(1f)) { content() }
            actions()
        }
    }
}

/** The top bar under its older parameter names: [rightIcon] is its action, on [backgroundColor]. */
@Composable
fun PdsTopAppBar(content: @Composable () -> Unit, backgroundColor: Color, rightIcon: @Composable () -> Unit) =
    PdsTopAppBar(content, actions = { rightIcon() }, color = backgroundColor)
