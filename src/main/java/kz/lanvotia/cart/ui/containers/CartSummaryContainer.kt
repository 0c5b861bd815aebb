/*
 * Renders the cart's order summary as one vertical card: a title, the product count and price,
 * collapsible trade-in and other discount groups, the total with bonuses and credit details, and
 * in one case a delivery block. CartSummaryContainer is the entry point. It reads the latest
 * summary from a StateFlow and passes the plain value down to the smaller composables, none of
 * which take a flow. Discounts come in as one list and are split by label in CartSummaryProducts.
 * Each group gets its own ExpandablePromotionsContainer, which keeps its own expanded flag, so
 * opening one group does not open the other.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartSummaryUI
import app.designicons.ChevronIcons
import app.pds.icons.IconColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.cart.ui.CartNewViewModel.CartType
import kz.lanvotia.cart.ui.components.ItemCartCreditContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSInfoText
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import price.toPriceWithCurrency
import promotion.PmsValue
import resources.R

@Composable
fun CartSummaryContainer(
    showLoading: Boolean,
    summaryState: StateFlow<CartSummaryUI?>,
    deliveryInfo: CartDeliveryInfoUI?,
    isTrade: Boolean,
    discountList: ImmutableList<PmsValue>,
    cartType: CartType,
) {
    // While loading, nothing is emitted and the summary flow is not collected in this composition.
    if (showLoading) {
        return
    }
    // collectAsState starts from the flow's current value and recomposes on each new emission. A
    // null summary ends the function here, so every child below gets a non-null CartSummaryUI.
    val summary = summaryState.collectAsState().value ?: return
    // Because the first padding comes before background, an 8dp uncoloured gap sits above the
    // card. The second padding then insets the content 16dp inside the coloured area.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(PDSTheme.colors.sharedComponentColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        PdsText(
            text = stringResource(id = R.string.cart_summary_title),
            color = PDSTheme.colors.textColors.textMain,
            style = PDSTheme.typography.headings.h700
        )

        CartSummaryProducts(
            summary = summary,
            discountList = discountList
        )

        CartSummaryDivider()

        CartSummaryConclusion(
            summary = summary
        )

        // The delivery block and its divider are drawn only when both conditions hold; while
        // deliveryInfo is still null the divider stands alone.
        if (isTrade && cartType == CartType.Airba_Fresh) {
            CartSummaryDivider()

            deliveryInfo?.let {
                CartSummaryDelivery(
                    info = it
                )
            }
        }
    }
}


@Composable
fun CartSummaryProducts(
    summary: CartSummaryUI,
    discountList: ImmutableList<PmsValue>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The right side shows summary.price, the same field the total row in
        // CartSummaryConclusion shows.
        PDSInfoText(
            leftContent = {
                PdsText(
                    text = stringResource(id = R.string.cart_summary_product_count, summary.productCount),
                    color = PDSTheme.colors.textColors.textSecondary,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            },
            rightContent = {
                PdsText(
                    text = summary.price.toPriceWithCurrency(true),
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            }
        )

        // Trade-in discounts are told apart from the others by their label
        val tradeInDiscounts =
            discountList.filter { it.label == stringResource(id = R.string.tradein) }.toImmutableList()
        // Each group appears only when it has entries. The header amount comes from the summary,
        // tradeinGrandTotal here and economy below, not from adding up the list values.
        if (tradeInDiscounts.isNotEmpty()) {
            ExpandablePromotionsContainer(
                isTradeIn = true,
                discountList = tradeInDiscounts,
                discount = summary.tradeinGrandTotal
            )
        }

        // This predicate is the exact negation of the one above, so each discount lands in exactly
        // one group. filter is inline, which is why the composable stringResource can be called
        // inside its lambda.
        val otherDiscounts =
            discountList.filter { it.label != stringResource(id = R.string.tradein) }.toImmutableList()
        if (otherDiscounts.isNotEmpty()) {
            ExpandablePromotionsContainer(
                isTradeIn = false,
                discountList = otherDiscounts,
                discount = summary.economy
            )
        }
    }
}

@Composable
fun ExpandablePromotionsContainer(
    isTradeIn: Boolean,
    discountList: ImmutableList<PmsValue>,
    discount: Int,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag for this container across recompositions. It starts collapsed and is
    // reset when the composable leaves the composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the left label and chevron toggle the list. Tapping the amount on the right does
        // nothing.
        PDSInfoText(
            leftContent = {
                Row(
                    modifier = Modifier
                        .clickable { expanded = !expanded },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PdsText(
                        modifier = Modifier.padding(
                            end = 4.dp
                        ),
                        text = if (isTradeIn) {
                            stringResource(id = R.string.sum_with_tradein)
                        } else {
                            stringResource(id = R.string.cart_summary_discount_title)
                        },
                        color = PDSTheme.colors.textColors.textSecondary,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                    // The chevron is rotated 180 degrees while expanded, so it points the other
                    // way. The rotation switches instantly and is not animated.
                    renderIcon(
                        icon = ChevronIcons.getDownLinear(),
                        modifier = Modifier.rotate(
                            if (expanded) {
                                180f
                            } else {
                                0f
                            }
                        ),
                        size = IconSize.s16,
                        color = IconColor.blue100,
                    )
                }
            },
            rightContent = {
                PdsText(
                    text = when (isTradeIn) {
                        // The trade-in amount is shown as formatted, with no sign.
                        true -> discount.toPriceWithCurrency(true)
                        // Other discounts get "- " in front of the formatted amount. If
                        // toPriceWithCurrency gives null, the text is empty instead.
                        false -> discount.toPriceWithCurrency(true)?.let { "- $it" } ?: ""
                    },
                    color = PDSTheme.colors.componentColors.tooltip,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            }
        )
        // The promotions list slides in and out using AnimatedVisibility's default enter and exit
        // transitions.
        AnimatedVisibility(visible = expanded) {
            ExpandablePromotions(
                discountList = discountList,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
fun ExpandablePromotions(
    discountList: ImmutableList<PmsValue>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Draws one row per PmsValue in list order, with the label on the left and the value on
        // the right prefixed by "- ". A null formatted value leaves the right side empty. The rows
        // have no keys, so they are matched by position.
        discountList.forEach { discount ->
            PDSInfoText(
                leftContent = {
                    PdsText(
                        text = discount.label,
                        color = PDSTheme.colors.textColors.textTertiary,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                },
                rightContent = {
                    PdsText(
                        text = discount.value.toPriceWithCurrency(true)?.let { "- $it" } ?: "",
                        color = PDSTheme.colors.textColors.textTertiary,
                        style = PDSTheme.typography.paragraph.mediumRegular
                    )
                }
            )
        }
    }
}


@Composable
fun CartSummaryConclusion(
    summary: CartSummaryUI,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The total row repeats summary.price in the larger h700 heading style, with no discount
        // subtracted here.
        PDSInfoText(
            leftContent = {
                PdsText(
                    text = stringResource(id = R.string.cart_summary_total),
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.headings.h700
                )
            },
            rightContent = {
                PdsText(
                    text = summary.price.toPriceWithCurrency(true),
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.headings.h700
                )
            }
        )

        // SummaryBonus decides for itself whether to draw anything, so this call is unconditional.
        SummaryBonus(
            bonuses = summary.bonuses
        )

        // Credit details are drawn last, below the bonuses.
        ItemCartCreditContainer(
            credit = summary.creditInfoUI
        )
    }
}

@Composable
fun CartSummaryDivider() {
    // A full-width rule in the separator colour. CartSummaryContainer places it between the
    // product, total and delivery sections.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = PDSTheme.colors.textColors.borderSeparator
    )
}


@Composable
fun SummaryBonus(bonuses: Int) {
    // Only a bonus of exactly zero hides the row. Any other value is drawn.
    if(bonuses == 0) return

    PDSInfoText(
        leftContent = {
            PdsText(
                text = stringResource(id = R.string.cart_bonuses_title),
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        },
        rightContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The formatted amount is prefixed with "+" and drawn in the special system
                // colour. With a line height of 22sp it sits taller than the ending text beside
                // it.
                PdsText(
                    text = "+${bonuses.toPriceWithCurrency(true)}",
                    color = PDSTheme.colors.systemsColors.specialSystemsColor,
                    style = PDSTheme.typography.headings.h600.copy(
                        lineHeight = 22.sp,
                    )
                )
                // The ending string follows the amount in the same Row. Its line height is 20sp,
                // and CenterVertically keeps the two texts aligned despite the different heights.
                PdsText(
                    text = stringResource(id = R.string.cart_bonuses_ending),
                    color = PDSTheme.colors.textColors.textTertiary,
                    style = PDSTheme.typography.paragraph.largeRegular.copy(
                        lineHeight = 20.sp,
                    )
                )
            }
        }
    )
}
