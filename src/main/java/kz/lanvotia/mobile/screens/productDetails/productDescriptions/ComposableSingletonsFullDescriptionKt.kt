/*
 * Defines three standalone composable lambdas, each created with composableLambdaInstance under
 * its own fixed integer key with the boolean flag set to false. One previews FullDescription
 * against a hand-built product state, one draws the localized characteristics heading, and one
 * draws a grey left arrow icon. They share no state and can be used in any order.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.designicons.ArrowIcons
import app.pds.icons.IconColor
import kz.lanvotia.domain.models.productdetails.AttributeItem
import kz.lanvotia.domain.models.productdetails.Attributes
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import app.productdetails.NavElements
import productdetails.ProductDetailsData
import result.Result2

// Preview content: a product with a single sample attribute group.
internal val previewLambda = composableLambdaInstance(-165747160, false, @Composable {
    val items = listOf(AttributeItem("title", "code", "description", true, true, "value"))
    // Wraps the single item in one Attributes group, so the preview shows exactly one group with
    // one entry.
    val attributes = listOf(Attributes("code", "Title", items))
    // Built positionally with mostly null or placeholder values; only the final argument carries
    // the sample attribute list.
    val details = ProductDetails(
        null, 0L, "123", "regular", "Product", null, null, null, "123",
        null, "123", null, null, null, null, "image", null, null, null, false, false, null, null, attributes
    )
    // The three callbacks are empty lambdas, so taps do nothing in preview. Every Result2 slot
    // starts as Initial and NavElements uses its defaults.
    FullDescription(
        {},
        {},
        {},
        ProductDetailsViewModel.ProductDetailsState(
            ProductDetailsData(details),
            Result2.Initial(),
            Result2.Initial(),
            NavElements(),
            Result2.Initial(),
            Result2.Initial(),
            Result2.Initial(),
            Result2.Initial(),
            Result2.Initial()
        )
    )
})

internal val characteristicsTitle = composableLambdaInstance(2064923980, false, @Composable {
    // Text, colour and style come from the string resource and PDSTheme, so the heading follows
    // the active locale and theme.
    Text(
        text = stringResource(R.string.characteristics),
        color = PDSTheme.colors.text.primary,
        style = PDSTheme.typography.bold.headline
    )
})

internal val iconLambda = composableLambdaInstance(1214046446, false, @Composable {
    // Draws the left arrow vector in the grey65 icon colour.
    renderIcon(vector = ArrowIcons.left(), color = IconColor.grey65)
})
