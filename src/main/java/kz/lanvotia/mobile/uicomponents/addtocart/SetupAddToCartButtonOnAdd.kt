package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cart.AddToCartParams
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize

/** The cart button's older parameter set: [onAdd] after the add, [onCartClick] for a product in the cart. */
@Composable
fun SetupAddToCartButton(
    modifier: Modifier,
    params: AddToCartParams,
    size: ButtonSize,
    onAdd: (CartContentEntity) -> Unit,
    onCartClick: () -> Unit,
    showIcon: Boolean,
) = SetupAddToCartButton(modifier, params, size, {}, onCartClick, { onAdd(CartContentEntity()) }, showIcon)
