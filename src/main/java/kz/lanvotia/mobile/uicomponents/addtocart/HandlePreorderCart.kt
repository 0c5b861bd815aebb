/*
 * Applies the preorder result held in resultState, following the same order of steps as the
 * add-to-cart handler. On Success or Error it resets the view model state to Idle, sets the step
 * to EMPTY, sends the outcome through both emit and post and then clears the selected promotions.
 * Other Result2 states are ignored.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cartpromotions.PromotionsFlow
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.productDetails.promotions.PreorderViewModel
import result.Result2

suspend fun handlePreorderCart(
    resultState: State<Result2<CartContentEntity>>,
    viewModel: PreorderViewModel,
    flow: PromotionsFlow,
    promotionsMap: MutableMap<String, Promotion>,
    stepState: MutableState<Step>
) {
    when (val cartContent = resultState.value) {
        is Result2.Success -> {
            viewModel.mutableState.value = Result2.Idle()
            stepState.value = Step.EMPTY
            flow.emit(Result2.Success(Unit))
            // Only post receives the cart content; emit gets a plain Unit success.
            flow.post(Result2.Success(cartContent.value))
            promotionsMap.clear()
        }

        is Result2.Error -> {
            viewModel.mutableState.value = Result2.Idle()
            stepState.value = Step.EMPTY
            // The error extras are forwarded unchanged to both emit and post.
            flow.emit(Result2.Error(extras = cartContent.extras))
            flow.post(Result2.Error(extras = cartContent.extras))
            promotionsMap.clear()
        }

        else -> Unit
    }
}
