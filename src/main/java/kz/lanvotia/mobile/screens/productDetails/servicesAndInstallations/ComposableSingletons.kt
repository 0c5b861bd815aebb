/*
 * Defines three top-level composable lambdas: a label in the accent text colour, a small blue
 * right chevron and a box filled with the separator colour. Being `@Composable () -> Unit` values,
 * they can be passed wherever such slot content is accepted. The previews render
 * ServicesAndInstallations and Service from CartServiceItem sample data with callbacks that do
 * nothing.
 */
package kz.lanvotia.mobile.screens.productDetails.servicesAndInstallations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.designicons.ChevronIcons
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.pds.icons.IconColor

/**
 * Copies the theme's regular text style and changes only its line height to 22sp, so every other
 * style setting still comes from the theme.
 */
val textLambda: @Composable () -> Unit = {
    PdsText(
        text = stringResource(R.string.all_lowercase),
        style = PDSTheme.typography.regular.textStyle.copy(
            lineHeight = 22.sp
        ),
        color = PDSTheme.colors.text.accent
    )
}

/**
 * The tint is a fixed blue from the icon colour companion, not a PDSTheme colour.
 */
val iconLambda: @Composable () -> Unit = {
    ChevronIcons.RightLinear.renderIcon(
        colorTintIcon = IconColor.IconColorCompanion.getBlue100(),
        size = IconSize.s16
    )
}

/**
 * The box has no children, so its modifiers alone decide what appears: the separator colour
 * painted as a rectangle with square corners.
 */
val boxLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .k(8.dp)
            .background(
                PDSTheme.colors.background.separator,
                RectangleShape
            )
    )
}

// Previews with sample data.

@Preview
@Composable
private fun ServicesAndInstallationsPreview() = ServicesAndInstallations(
    servicesList =  CartServiceItem.samples.servicesList,
    modifier = Modifier.padding(16.dp),
    onLeadingClick = { },
    onTrailingClick = { },
    onDetailsClick = { }
)

/**
 * Previews Service with the single sample item; only the trailing and details callbacks are given,
 * and both are empty.
 */
@Preview
@Composable
private fun ServicePreview() = Service(
    servicesSample = CartServiceItem.samples.servicesSample,
    onTrailingClick = { },
    onDetailsClick = { }
)
