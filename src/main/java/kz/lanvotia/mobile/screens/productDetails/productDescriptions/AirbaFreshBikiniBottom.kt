/*
 * Renders the bottom action bar of a product details screen in Compose, plus a ComposeView
 * extension that hosts it inside PDSTheme. The composable observes the cart LiveData of the main
 * activity view model and the product details LiveData of the screen view model, then looks for
 * the cart line whose sku matches. With no matching line it shows the formatted price and an add
 * button. With a matching line it shows minus and plus buttons around a quantity label, and a
 * button that opens the cart. Every cart change is reported through the callbacks and never
 * applied here.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.format.DecimalText
import app.pricing.PriceFormatter
import app.network.api.Resource.Success

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel.ProductDetailsUiState
import pds.theme.getColors
import pds.theme.getTypography

/**
 * The default viewModel() arguments resolve instances from the current ViewModelStoreOwner, so the
 * bar shares them with other code in that owner rather than creating private copies.
 */
@Composable
fun AirbaFreshPDPBottom(
        sku: String,
        onAddToCartClicked: (ProductDetails, Int) -> Unit,
        onGoToCartClicked: () -> Unit,
        onRemovedFromCartClicked: (ProductDetails, Int) -> Unit,
        model: MainActivityViewModel = viewModel(),
        modelPDP: ProductDetailsViewModel = viewModel(),
) {
    // Holds null until the LiveData first emits. Until then cartProduct is null and the bar shows
    // the price and add-button layout.
    val pdpState by model.cartLiveData().observeAsState()
    // The initial Success value means the very first composition already takes the Success branch
    // before the view model emits anything.
    val productDetailsScreenState by modelPDP.modelPDP.observeAsState(Success(ProductDetailsUiState()))
    // A cartState that is not a Cart gives a null result, the same as an empty cart. If several
    // lines share the sku, only the first is used.
    val cartProduct = (pdpState?.cartState as? Cart)?.cartProducts?.find { it.sku == sku }
    Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        val colors = PDSTheme.colors
        Surface(
                modifier = Modifier.fillMaxWidth().background(colors.background.surface),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                elevation = 8.dp
        ) {
            Row(
                    modifier = Modifier.fillMaxWidth()
                            .background(getColors().background.surface)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The right-hand button also has weight 1f, so this column and that button split
                // the row width equally.
                Column(modifier = Modifier.weight(1f).alignByBaseline()) {
                    // Any state other than Success leaves this column empty while the right-hand
                    // button still renders.
                    if (productDetailsScreenState is Success) {
                        val mergedResult = productDetailsScreenState as Success
                        // The copy puts the cart line's itemId into productId, so both quantity
                        // callbacks receive the cart item id. Outside the cart that productId
                        // becomes null, but this copy is only used when a line exists.
                        val productDetails =
                                mergedResult.value.productDetailsState.productDetails
                                        ?.copy(productId = cartProduct?.itemId)

                        // Computed on every branch but displayed only when the product is not in
                        // the cart.
                        val productCost =
                                PriceFormatter.format(productDetails?.price, true)
                        if (cartProduct != null) {
                            // A missing quantity is shown as 0.
                            val quantity = cartProduct.quantity ?: 0
                            val piecesText = stringResource(id = R.string.item)
                            val minStep = productDetails?.unitMeasurement?.minStep?.toDoubleOrNull()
                            // The label starts empty when details are missing. With a minStep it
                            // is the step multiplied by the quantity: minStep "0.5" and quantity 3
                            // give total 1.5, formatted by DecimalText and followed by the unit
                            // name. A non-numeric minStep parses to null and falls through to the
                            // "quantity pieces" form.
                            val qtyUnits = when {
                                productDetails == null -> ""
                                // если есть minStep — показываем общее количество в единицах измерения
                                minStep != null -> {
                                    val unit = productDetails.unitMeasurement
                                    // An empty or missing unit name falls back to the same pieces
                                    // string used in the plain-count form.
                                    val name = unit?.name?.takeIf { it.isNotEmpty() } ?: piecesText
                                    val total = minStep * quantity
                                    "${DecimalText.formatDecimal(total)} $name"
                                }

                                else -> "$quantity $piecesText"
                            }
                            Row(
                                    modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Passes the current quantity, not a decremented one, so the
                                // callback decides the new amount. Nothing happens if
                                // productDetails is null.
                                PDSButton(
                                        onClick = {
                                            productDetails?.let {
                                                onRemovedFromCartClicked(
                                                        it,
                                                        cartProduct.quantity ?: 0
                                                )
                                            }
                                        },
                                        text = "-",
                                        size = ButtonSize.L,
                                        style = ButtonStyle.OUTLINE,
                                        state = ButtonState.Enabled,
                                )
                                Text(
                                        text = qtyUnits,
                                        modifier = Modifier.weight(1f),
                                        style = getTypography().body.regular,
                                        color = getColors().text.secondary,
                                        textAlign = TextAlign.Center
                                )
                                // Like the minus button, this passes the unchanged current
                                // quantity and leaves the increment to the callback.
                                PDSButton(
                                        onClick = {
                                            productDetails?.let {
                                                onAddToCartClicked(
                                                        it,
                                                        cartProduct.quantity ?: 0
                                                )
                                            }
                                        },
                                        modifier = Modifier,
                                        text = "+",
                                        size = ButtonSize.L,
                                        style = ButtonStyle.OUTLINE,
                                        state = ButtonState.Enabled,
                                )
                            }
                        }else{
                            // Shown only when the product is not in the cart.
                            Text(
                                text = productCost,
                                style = getTypography().headline.emphasized,
                                color = getColors().text.primary
                            )
                        }

                    }
                }


                // Chosen by cart membership alone, independent of whether the details state is
                // Success.
                if (cartProduct == null) {
                    PDSButton(
                            onClick = {
                                if (productDetailsScreenState is Success) {
                                    val mergedResult = productDetailsScreenState as Success
                                    val productDetails =
                                            mergedResult.value.productDetailsState
                                                    .productDetails
                                    // Uses the details without the productId copy and passes 0 as
                                    // the current quantity, because no cart line exists yet.
                                    productDetails?.let { onAddToCartClicked(it, 0) }
                                }
                            },
                            text = stringResource(R.string.add_to_cart_short),
                            modifier = Modifier.weight(1f),
                            size = ButtonSize.L,
                            style = ButtonStyle.SECONDARY,
                            state = ButtonState.Enabled,
                    )
                } else {
                    // Only navigates. The quantity itself changes through the minus and plus
                    // buttons.
                    PDSButton(
                            onClick = onGoToCartClicked,
                            text = stringResource(R.string.open_cart),
                            modifier = Modifier.weight(1f),
                            size = ButtonSize.L,
                            style = ButtonStyle.OUTLINE,
                            state = ButtonState.Enabled,
                    )
                }
            }
        }
    }
}

/**
 * Lets view-based screens host the bar. Each call to setContent replaces whatever the ComposeView
 * showed before.
 */
fun ComposeView.setupBikiniBottomBlock(
        sku: String,
        onAddToCartClicked: (ProductDetails, Int) -> Unit,
        onGoToCartClicked: () -> Unit,
        onRemovedFromCartClicked: (ProductDetails, Int) -> Unit,
) {
    setContent {
        PDSTheme {
            // The view model parameters are left at their defaults, so they resolve from the owner
            // available where this ComposeView is attached.
            AirbaFreshPDPBottom(
                    sku = sku,
                    onAddToCartClicked = onAddToCartClicked,
                    onGoToCartClicked = onGoToCartClicked,
                    onRemovedFromCartClicked = onRemovedFromCartClicked
            )
        }
    }
}
