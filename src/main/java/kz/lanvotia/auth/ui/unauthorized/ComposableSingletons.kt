/*
 * Holds a reusable composable lambda that draws the ArrowIcons left arrow tinted IconColor.grey65.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.runtime.Composable
import app.designicons.ArrowIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import app.pds.icons.IconColor

val unauthorizedIconLambda: @Composable () -> Unit = {
    renderIcon(
        icon = ArrowIcons.getLeft(),
        color = IconColor.grey65
    )
}
