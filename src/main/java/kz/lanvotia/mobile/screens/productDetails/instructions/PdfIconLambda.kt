/*
 * Composable lambda value drawing the 24-size linear PDF drawable as a grey65 icon through the
 * design system's renderIcon.
 */
package kz.lanvotia.mobile.screens.productDetails.instructions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import app.pds.icons.IconColor
import app.pds.icons.IconPainter as IvIconLinear
import app.ui.resources.DrawableRes as PdsDrawables

val pdfIconLambda = @Composable {
    // The drawable is wrapped in the painter type imported as IvIconLinear before renderIcon sizes
    // and tints it.
    renderIcon(
        icon = IvIconLinear(painterResource(id = PdsDrawables.ic_pdf_linear24)),
        size = IconSize.s24,
        color = IconColor.grey65
    )
}
