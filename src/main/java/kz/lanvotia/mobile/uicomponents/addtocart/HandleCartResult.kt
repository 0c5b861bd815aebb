/*
 * Reacts to the add-to-cart result held in resultState. On SUCCESS or ERROR it clears the view
 * model's cart state, returns the step to EMPTY, reports the outcome through the promotions flow
 * and then empties the selected promotions map. Any other status, including a null result, changes
 * nothing.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cartpromotions.PromotionsFlow
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.productDetails.promotions.AddToCartViewModel
import app.network.api.Resource
import result.Result2

suspend fun handleCartResult(
    viewModel: AddToCartViewModel,
    flow: PromotionsFlow,
    promotionsMap: MutableMap<String, Promotion>,
    resultState: State<Resource<Cart>?>,
    stepState: MutableState<Step>
) {
    val result = resultState.value
    when (result?.status) {
        Status.SUCCESS -> {
            viewModel.cartState.value = null
            stepState.value = Step.EMPTY
            flow.emit(Result2.Success(Unit))
            promotionsMap.clear()
        }

        Status.ERROR -> {
            viewModel.cartState.value = null
            stepState.value = Step.EMPTY
            // The message falls back to an empty string when the resource carries none, so the
            // extras map always has a "message" key.
            val message = resultState.value?.message ?: ""
            val errorExtras = hashMapOf("message" to message)
            flow.emit(Result2.Error(errorExtras))
            promotionsMap.clear()
        }

        else -> Unit
    }
}
