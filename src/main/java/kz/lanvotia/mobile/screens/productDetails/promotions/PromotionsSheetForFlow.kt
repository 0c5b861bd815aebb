package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.runtime.Composable
import cart.CartPromotions
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import promotions.GiftsData
import cartpromotions.CartPromotions as FlowPromotions

/** The add-to-cart flow's gifts sheet: the product's promotions, with those the flow has chosen already. */
@Composable
fun PromotionsBottomSheetNew(
    cartPromotions: FlowPromotions,
    sheetState: PdsModalBottomSheetState,
    onCloseClicked: () -> Unit,
    onContinueClicked: (List<PromotionUIModel>) -> Unit,
) = PromotionsBottomSheetNew(
    CartPromotions(CartPromotions.Item(cartPromotions.params.productIds.firstOrNull().orEmpty(), "", emptyList(), false), GiftsData(cartPromotions.response.byId)),
    sheetState, onCancel = onCloseClicked, onPromotionSelected = onContinueClicked,
)
