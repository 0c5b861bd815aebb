/*
 * Adds or updates the chosen promotion for a product through the interactor, emits on updates when
 * that succeeds, and shows an error snackbar when it fails. The caller must set newPromotion, and
 * may set parentProductParams and isInCart, before calling tryAddOrUpdate, because the launched
 * coroutine reads them when it runs.
 */
package kz.lanvotia.mobile.screens.productDetails.choosePromotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.snackbar.SnackBarController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.domain.promotion.PromotionsInDetailsInteractor
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

class ChoosePromotionViewModel(
    val analytics: Analytics,
    private val promotionsInDetailsInteractor: PromotionsInDetailsInteractor,
    private val appManager: SnackBarController
) : ViewModel() {

    var parentProductParams: ChoosePromotionsParentProductParams? = null
    /**
     * Read without any check, so tryAddOrUpdate throws if this was never assigned.
     */
    lateinit var newPromotion: PromotionUIModel
    /**
     * Sent to the interactor as isUpdate.
     */
    var isInCart: Boolean = false

    /**
     * A default rendezvous channel: send suspends until a collector of updates takes the value,
     * and each value reaches only one collector.
     */
    private val updateChannel = Channel<Unit>()
    val updates = updateChannel.receiveAsFlow()

    fun tryAddOrUpdate() {
        viewModelScope.launch {
            // Parent product is not in the cart: only notify, nothing to add or update
            if (parentProductParams?.isProductInCart == false) {
                updateChannel.send(Unit)
                return@launch
            }

            // If the promotion has no result or an empty product list, nothing is added or
            // updated. A null parent turns the SKU into "".
            val product = newPromotion.result?.products.orEmpty().firstOrNull() ?: return@launch
            when (val result = promotionsInDetailsInteractor(
                    isUpdate = isInCart,
                    product = product,
                    promotion = newPromotion,
                    productSku = parentProductParams?.referenceProductSku
                            .orEmpty()
            )) {
                is ApiResult.Success -> updateChannel.send(Unit)

                is ApiResult.Failure -> appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)

                else -> Unit
            }
        }
    }
}
