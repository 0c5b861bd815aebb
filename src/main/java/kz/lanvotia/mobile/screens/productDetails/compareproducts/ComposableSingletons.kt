/*
 * Keeps fixed composable lambdas for the product comparison screens as fields of nested objects,
 * grouped by the part of the screen that uses them. Each lambda is built once, when its object is
 * first loaded, and then shared, so handing it to a slot never creates a new instance. The lambdas
 * only forward to icon, toolbar, sticker and characteristic composables.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import productdetails.ProductDetailsWithExtraData

internal object ComposableSingletons {
    internal object ProductCardKt {
        @JvmField
        val productCardLambda1: @Composable (() -> Unit) = {
            renderIcon(
                icon = PixIcons.Linear.close,
                iconColor = IconColor.grey30
            )
        }
        /**
         * Unlike the close icon, the plus icon has 8dp of padding on every side.
         */
        @JvmField
        val productCardLambda2: @Composable (() -> Unit) = {
            renderIcon(
                icon = PixIcons.Linear.plus,
                modifier = Modifier.padding(8.dp),
                iconColor = IconColor.secondary100
            )
        }
    }

    internal object SpecialOffersBlockKt {
        /**
         * The lambda has SpecialOfferScope as its receiver, so stickerBlock runs inside that scope
         * with the caller's stickers and width.
         */
        @JvmField
        val specialOffersBlockLambda1: @Composable (SpecialOfferScope.(List<Sticker?>, Dp) -> Unit) = { products: List<Sticker?>, width: Dp ->
            stickerBlock(products, width)
        }
    }

    internal object SpecificationListKt {
        @JvmField
        val specificationListLambda1: @Composable (() -> Unit) = {
            CompareProductsToolbar()
        }
    }

    internal object CommonCharacteristicsBlockKt {
        /**
         * All three lambdas here share one signature: they take the compared product and draw one
         * part of it.
         */
        @JvmField
        val commonCharacteristicsBlockLambda1: @Composable ((ProductDetailsWithExtraData) -> Unit) = {
            Bonuses(
                item = it
            )
        }

        @JvmField
        val commonCharacteristicsBlockLambda2: @Composable ((ProductDetailsWithExtraData) -> Unit) = {
            VariantColors(
                item = it,
            )
        }

        @JvmField
        val commonCharacteristicsBlockLambda3: @Composable ((ProductDetailsWithExtraData) -> Unit) = {
            StarsAndRating(
                item = it,
            )
        }
    }
}
