/*
 * Puts the promotions sheet into the modal bottom sheet of the child fragment found through
 * fragmentHolder. The sheet is built from the CartPromotions in the flow's Success state. If no
 * child fragment is found, nothing is set, and for any other flow state the sheet content is
 * empty. Closing the sheet resets the step to EMPTY and reports through the flow. Continuing hides
 * the sheet, records the chosen promotions and moves to the preorder or add-to-cart step.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.MutableState
import cartpromotions.CartPromotions
import cartpromotions.PromotionsFlow
import fragments.findChildFragment
import app.dispatch2.FragmentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotion
import kz.lanvotia.mobile.screens.productDetails.promotions.PromotionsBottomSheetNew
import result.Result2

fun showPromotionsSheet(
    fragmentHolder: FragmentHolder,
    sheetState: PdsModalBottomSheetState,
    flow: PromotionsFlow,
    stepState: MutableState<Step>,
    coroutineScope: CoroutineScope,
    promotionsMap: MutableMap<String, Promotion>
) {
    findChildFragment(fragmentHolder)?.let { fragment ->
        fragment.setBottomSheetContent(sheetState = sheetState) {

            when (val promotionsResult = flow.state.value) {
                is Result2.Success -> {
                    val cartPromotions: CartPromotions = promotionsResult.value

                    PromotionsBottomSheetNew(cartPromotions = cartPromotions,
                        sheetState = sheetState,
                        onCloseClicked = {
                            stepState.value = Step.EMPTY
                            flow.emit(Result2.Success(Unit))
                            flow.post(Result2.Idle())
                        },
                        onContinueClicked = { promotions: List<PromotionUIModel> ->
                            coroutineScope.launch {
                                // hide suspends, which is why this runs in a launched coroutine;
                                // the map and step change only after hide returns.
                                sheetState.hide()
                                // Chosen promotions are keyed by ruleId, overwriting any entry
                                // already stored under the same rule.
                                promotions.forEach { promotion ->
                                    promotionsMap[promotion.ruleId] = promotion.toPromotion()
                                }
                                stepState.value =
                                    if (cartPromotions.params.isPreorder) Step.PREORDER
                                    else Step.ADD_TO_CART
                            }
                        })
                }

                else -> Unit
            }
        }
    }
}
