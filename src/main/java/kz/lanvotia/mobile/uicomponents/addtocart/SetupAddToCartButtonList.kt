package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import cart.AddToCartParams
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import pds.theme.PdsTheme

/**
 * A list card's cart button: a product already in the cart opens the cart; otherwise a tap adds it
 * through the app's cart actions (a pre-order, or a button that asks for it, needs sign-in first)
 * and reports the add.
 */
@Composable
fun SetupAddToCartButton(
    modifier: Modifier = Modifier,
    params: AddToCartParams,
    size: ButtonSize = ButtonSize.M,
    openUnauthorized: (Int) -> Unit,
    navigateToCart: () -> Unit,
    onAddedToCart: () -> Unit,
    showIcon: Boolean = false,
) {
    val activity = PdsTheme.activity
    val mainViewModel: MainActivityViewModel = viewModel(viewModelStoreOwner = activity)
    var inCart by remember(params.sku, params.isInCart) { mutableStateOf(params.isInCart) }
    var adding by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PDSButton(
        text = stringResource(if (inCart) R.string.in_cart else R.string.add_to_cart),
        modifier = modifier,
        style = if (inCart) ButtonStyle.SECONDARY else ButtonStyle.ACCENT,
        size = size,
        state = when {
            adding -> ButtonState.Loading
            !params.isAvailable && !inCart -> ButtonState.Disabled
            else -> ButtonState.Enabled
        },
        iconRes = if (showIcon) R.drawable.ic_cart else null,
    ) {
        if (inCart) {
            navigateToCart()
        } else if (!adding) {
            scope.launch {
                if ((params.shouldLogin || params.isPreorder) && !mainViewModel.isLoggedIn()) {
                    openUnauthorized(R.string.authorization_required_for_preorder)
                    return@launch
                }
                adding = true
                mainViewModel.cartActions.addProductWithOptions(params.sku, params.type, product = params.productAnalytics)
                    .observe(activity) { event ->
                        val result = event.getContentIfNotHandled() ?: return@observe
                        if (result.status == Status.LOADING) return@observe
                        adding = false
                        if (result.status == Status.SUCCESS) {
                            inCart = true
                            onAddedToCart()
                        }
                    }
            }
        }
    }
}
