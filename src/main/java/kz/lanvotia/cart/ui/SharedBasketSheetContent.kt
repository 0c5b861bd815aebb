/*
 * Renders a modal bottom sheet for picking cart products to share, driven by the fragment's cart
 * view model. The product list state is collected once per composition and read by both the footer
 * and the list, so any write to it re-renders both. Tapping a row calls sharedCardWishList with
 * that row's sku, while the select control rewrites the whole state list with that sku's selected
 * flag flipped. The footer button takes its enabled state from that same list and hands the click
 * to AddSharedCartAction, which gets the same sheet state and coroutine scope as the header.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.components.ItemSharedCart
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import resources.R

internal class SharedBasketSheetContent(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        // The scope is remembered across recompositions and tied to this composition, so the
        // header and the button action share one scope, which is cancelled once the sheet leaves
        // composition.
        val scope = rememberCoroutineScope()
        val viewModel = fragment.cartViewModel
        // The list is read as Compose state, so writes from onSelect below recompose both the
        // footer's enabled check and the list rows.
        val basketItems = viewModel.cartProductsState.collectAsState()

        PdsModalBottomSheet(
            sheetState = sheetState,
            header = {
                SharedBasketTopLine(scope, sheetState)
            },
            footer = {
                // The button is enabled only while at least one item is selected
                val listShare = basketItems.value.any { it.selected }
                Box(
                    modifier = Modifier
                        .background(
                            PDSTheme.colors.surface.background,
                            shape = RectangleShape
                        )
                ) {
                    // A new action is built on each footer recomposition, and it is given the
                    // fragment, scope and sheet state, not the selected list.
                    PDSButton(
                        onClick = AddSharedCartAction(fragment, scope, sheetState),
                        style = ButtonStyle.ACCENT,
                        size = ButtonSize.L,
                        text = stringResource(R.string.add_to_cart),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = 8.dp,
                                horizontal = 16.dp
                            ),
                        state = if (listShare) {
                            ButtonState.Enabled
                        } else {
                            ButtonState.Disabled
                        }
                    )
                }
            },
            content = {
                val items = basketItems.value
                val nullColor = PDSTheme.colors

                LazyColumn(
                    modifier = Modifier,
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // No key is given, so rows are identified by position, and each row is
                    // followed by its own divider, the last one included.
                    items(items) { item ->
                        ItemSharedCart(
                            item = item,
                            onClick = {
                                viewModel.sharedCardWishList(item.sku)
                            },
                            onSelect = {
                                fragment.cartViewModel.cartProductsState.value =

                                    fragment.cartViewModel.cartProductsState.value.map { basketItem ->
                                        if (basketItem.sku == item.sku) {
                                            // Every entry whose sku matches is flipped, so entries
                                            // with the same sku toggle together. For example, [A
                                            // unselected, B selected] becomes [A selected, B
                                            // selected] after selecting A, and the button stays
                                            // enabled. A new list is assigned so that the state
                                            // publishes a changed value.
                                            basketItem.copy(
                                                selected = !basketItem.selected
                                            )
                                        } else {
                                            basketItem
                                        }
                                    }

                            },
                            modifier = Modifier.fillMaxWidth()
                        )

                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = nullColor.surface.separator
                        )
                    }
                }
            }
        )
    }
}
