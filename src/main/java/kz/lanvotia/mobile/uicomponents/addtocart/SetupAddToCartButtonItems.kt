package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.addtocart.AddToCartButtonUIModel
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize

/**
 * A product list item's cart button (as the compiled list pieces call it): the list card's button, across the
 * card when [fillMaxWidth]; [addItemSuccess] follows an add. The built button hands back no cart content for [onError].
 */
@Composable
fun SetupAddToCartButton(
    modifier: Modifier, params: AddToCartButtonUIModel, size: ButtonSize, onError: (CartContentEntity) -> Unit,
    addItemSuccess: () -> Unit, fillMaxWidth: Boolean,
) = SetupAddToCartButton(if (fillMaxWidth) modifier.fillMaxWidth() else modifier, params, size, openUnauthorized = {}, navigateToCart = {},
    onAddedToCart = addItemSuccess)
