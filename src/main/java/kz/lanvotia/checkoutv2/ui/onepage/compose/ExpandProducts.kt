/*
 * Renders the one-page checkout's collapsible order summary from the checkout view model's cart
 * state. ExpandProducts collects the view model's state and draws nothing until it holds a
 * Result2.Success. From that cart it derives an item count, a total, a discount and a delivery
 * label. The collapsed header shows the count and the total. The expanded body adds the discount
 * and delivery rows when they apply, then the product list the caller hands to Products.
 */
package kz.lanvotia.checkoutv2.ui.onepage.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import formatting.PriceFormatter
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSExpandable
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSInfoText
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import delivery.ProductOnePage
import result.Result2
import theme.pdsColors
import theme.pdsTypography
import app.util.AppUtils

/**
 * vm defaults to viewModel(), which returns the instance scoped to the nearest
 * ViewModelStoreOwner, so this summary reads the same state as other composables under that owner;
 * products is not taken from the cart and must be supplied by the caller.
 */
@Composable
fun ExpandProducts(
    products: List<ProductOnePage>,
    vm: OnePageCheckoutViewModel = viewModel()
) {
    // Holds Idle until the flow first emits; each later emission recomposes this function with the
    // new Result2.
    val state by vm.state.collectAsState(initial = Result2.Idle())

    // Idle, Loading and Error all render nothing, so the whole expandable block is absent until a
    // cart arrives.
    when (val response = state) {
        is Result2.Idle -> Unit
        is Result2.Loading -> Unit
        is Result2.Error -> Unit
        is Result2.Success -> {
            val cart = response.value
            // economy arrives as a string; a non-numeric value makes toIntOrNull yield null before
            // AppUtils.toIntOrZero is applied, and the resulting integer decides whether the
            // discount row is shown.
            val discount =
                AppUtils.toIntOrZero(cart.calculation?.economy?.toIntOrNull())
            val countItems = AppUtils.toIntOrZero(cart.countItems(false))
            // A missing payment or prepayment becomes an empty string, which parses to no number
            // and so falls through to the grand total.
            val prepayment = cart.payment?.prepayment ?: ""
            // A positive prepayment is shown as is, otherwise the grand total
            val total = if ((prepayment.toIntOrNull() ?: 0) > 0) {
                prepayment
            } else {
                // Reached for a prepayment of "0", "-5" or "abc", since each yields a value of at
                // most 0; the result can still be null when calculation is absent.
                cart.calculation?.grandTotal
            }
            // A present delivery field takes priority over pickup: "350" is formatted as a price,
            // while "0" or an unparsable value shows the free label.
            val textDelivery = if (cart.calculation?.delivery != null) {
                val delivery = cart.calculation?.delivery?.toIntOrNull() ?: 0
                if (delivery > 0) PriceFormatter.format(delivery, true) else stringResource(R.string.free)
            } else {
                // Without a delivery figure, the pickup point's name is used, or an empty string
                // when it has no name; if shipping or pickup is missing, textDelivery is null and
                // the delivery row is skipped.
                cart.shipping?.pickup?.run { name ?: "" }
            }
            PDSExpandable(
                startContent = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // countItems is passed twice: once to choose the plural form and once as
                        // the format argument.
                        PdsText(
                            text = pluralStringResource(
                                R.plurals.number_of_products,
                                countItems,
                                countItems
                            ),
                            color = pdsColors().text().primary,
                            style = pdsTypography().bold.body
                        )
                        PdsText(
                            text = PriceFormatter.formatString(total, true),
                            color = pdsColors().text().primary,
                            style = pdsTypography().bold.body
                        )
                    }
                },
                expandedContent = {
                    Column(
                        modifier = Modifier
                            .background(pdsColors().surface().background)
                            .padding(horizontal = 16.dp)
                    ) {
                        Divider(color = pdsColors().surface().divider)
                        // Any nonzero value, negatives included, shows the discount row; zero
                        // hides it.
                        if (discount != 0) {
                            PDSInfoText(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .padding(end = 40.dp),
                                leftContent = {
                                    Image(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_discount),
                                        contentDescription = null
                                    )
                                },
                                rightContent = {
                                    PdsText(
                                        text = PriceFormatter.format(discount, true),
                                        color = PDSTheme.colors.info().content,
                                        style = PDSTheme.typography.bold.body
                                    )
                                }
                            )
                        }
                        textDelivery?.let {
                            // This divider belongs to the delivery row, so it appears and
                            // disappears together with it.
                            Divider(color = pdsColors().surface().divider)
                            PDSInfoText(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .padding(end = 40.dp),
                                leftContent = {
                                    Image(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_car_quick_del),
                                        contentDescription = null
                                    )
                                },
                                rightContent = {
                                    PdsText(
                                        text = it,
                                        color = PDSTheme.colors.info().content,
                                        style = PDSTheme.typography.bold.body
                                    )
                                }
                            )
                        }
                        // The list comes from the products parameter, not from the cart held in
                        // state.
                        Products(products = products)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                },
                modifier = Modifier
                    .padding(top = 1.dp, bottom = 8.dp)
            )
        }
    }
}

@Composable
fun Products(
    products: List<ProductOnePage>
) {
    // Emits one vertically padded column per product, in list order.
    products.forEach {
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Row {
            }
        }
    }
}
