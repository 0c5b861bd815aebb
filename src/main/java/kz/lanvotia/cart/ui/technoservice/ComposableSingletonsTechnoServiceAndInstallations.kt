/*
 * Holds reusable composable lambdas and sample-data previews for the services-and-installations
 * cart screen. The public lambdas supply fixed content for slots: one draws nothing, one draws a
 * 16-size green fill icon, and one draws a small themed square. The private lambdas render
 * servicesAndInstallations, installmentContentHeader and singleOption with sample data and no-op
 * callbacks.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppCategoryColors
import icons.AppIcons
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import shapes.DefaultShape

object ComposableSingletonsTechnoServiceAndInstallations {
    /**
     * Empty slot content: invoking it emits no UI.
     */
    val placeholderLambda: @Composable () -> Unit = {}


    /**
     * The AnimatedVisibilityScope receiver means this lambda can only be invoked where such a
     * scope is in hand, such as AnimatedVisibility content.
     */
    val iconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        renderIcon(
            icon = AppIcons.fill,
            size = IconSize.`s16`,
            color = AppCategoryColors.Green.`100`
        )
    }
    /**
     * Padding is applied before size, so the Box takes 8 + 8 + 8 = 24dp per side. The background
     * comes after size, so only the inner 8dp square is painted.
     */
    val boxLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(8.dp)
                .size(8.dp)
                .background(
                    color = PDSTheme.colors.background.primary,
                    shape = DefaultShape
                )
        )
    }

    /**
     * The secondary sample is listed twice, so the preview renders three categories including a
     * repeated entry. All three callbacks are empty, so taps do nothing.
     */
    private val servicesAndInstallationsPreview: @Composable () -> Unit = {
        servicesAndInstallations(
            category = listOf(
                CategoryServicesAndInstallationUi.CategoryConstants.primarySample,
                CategoryServicesAndInstallationUi.CategoryConstants.secondarySample,
                CategoryServicesAndInstallationUi.CategoryConstants.secondarySample
            ).toImmutableList(),
            onSkipServices = {},
            onSelectServices = {},
            onServiceClicked = {}
        )
    }

    private val installmentContentHeaderPreview: @Composable () -> Unit = {
        installmentContentHeader(CartServiceItem.Samples.installationsSample)
    }


    /**
     * The 16dp padding is passed in by the caller here rather than applied inside singleOption.
     */
    private val singleOptionPreview: @Composable () -> Unit = {
        singleOption(
            data = CartServiceItem.Samples.servicesSample,
            modifier = Modifier.padding(16.dp)
        )
    }
}
