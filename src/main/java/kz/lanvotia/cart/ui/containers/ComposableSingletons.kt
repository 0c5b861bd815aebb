/*
 * Holds composable lambdas as stored values: two themed text labels for the cart summary, and a
 * private sample rendering of the summary.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cartitems.CartPreviewData
import cartresources.R
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import summary.SummaryPreviewData

/**
 * Each property is initialised once, on first access to the object, so every caller shares the
 * same lambda instance.
 */
object ComposableSingletons {
    /**
     * The string resource and theme values are resolved each time the lambda runs inside
     * composition, not when the property is created.
     */
    val ConclusionLambda: @Composable () -> Unit = {
        PdsText(
            text = stringResource(R.string.cart_summary_conclusion),
            color = PDSTheme.colors.text.secondary,
            style = PDSTheme.typography.heading.large
        )
    }

    /**
     * Same pattern as ConclusionLambda, but with the accent text colour and medium body style.
     */
    val BonusesLambda: @Composable () -> Unit = {
        PdsText(
            text = stringResource(R.string.cart_summary_bonuses),
            color = PDSTheme.colors.text.accent,
            style = PDSTheme.typography.body.medium
        )
    }

    // Summary rendered with sample data inside a padded box.
    private val SummaryPreviewLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(8.dp)) {
            // The sample products are converted to an immutable list before they are handed to
            // CartSummary.
            CartSummary(SummaryPreviewData.summary, CartPreviewData.products.toImmutableList())
        }
    }
}
