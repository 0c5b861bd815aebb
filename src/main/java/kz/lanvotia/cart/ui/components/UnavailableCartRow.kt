package kz.lanvotia.cart.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.domain.models.cartui.ProductCart
import valuetypes.Sku

/** The unavailable row's older parameter set (the favourites' grid): the title opens [onClickProduct]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun unavailableCart(
    cart: ProductCart.UnavailableCart,
    onClickRemove: (Sku) -> Unit,
    onClickProduct: (ProductCart.UnavailableCart) -> Unit,
    modifier: Modifier,
    onClickShowSimilar: (Sku) -> Unit,
    isFavourite: Boolean,
) = unavailableCart(cart, modifier, { _, _, _, _ -> onClickProduct(cart) }, onClickShowSimilar, onClickRemove)
