/*
 * Renders an order's split-delivery block from two LiveData values of the fragment's model, the
 * shipping groups and the product list, and sends its clicks back to the fragment. A product click
 * opens that product's details, and the info click opens a bottom sheet with split-delivery
 * information.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showSheet
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.OrderDetailsSplitDeliveryBlock as DeliveryGroupsBlock
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.SplitDeliveryInfoBottomSheet as splitDeliveryInfoBottomSheet

internal class ProductsSplitDeliveryContent(
    private val fragment: OrdersDetailsFragment,
    private val bottomSheetState: PdsModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        val f = fragment
        val digitalProducts by f.getModel().productsView.observeAsState()
        // Nothing is drawn until the shipping groups hold a non-null value, and a null product
        // list is passed on as an empty one.
        val groups = f.getModel().shippingGroupsView.observeAsState().value
        groups?.let { shippingGroups ->
            DeliveryGroupsBlock(
                deliveryGroupsProducts = shippingGroups,
                onProductClick = { product ->
                    f.openProductDetails(
                        product.sku,
                        product.title,
                        product.isService,
                    )
                },
                onInfoClick = {
                    f.showSheet(bottomSheetState) {
                        // The info sheet gets the same sheet state that showSheet opens.
                        splitDeliveryInfoBottomSheet(bottomSheetState)
                    }
                },
                products = digitalProducts.orEmpty(),
            )
        }
    }
}
