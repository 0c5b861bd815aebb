/*
 * Handles the confirm click for a product and its chosen gifts. The product and the gifts in the
 * shared reference go to cartCallback, and the returned LiveData is watched for the outcome.
 * Success closes the dialog and opens the cart screen with those gifts. Error closes it and
 * forwards the response to onError, and loading changes nothing.
 */
package kz.lanvotia.mobile.screens.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import core.setRepeatingObserver
import kotlin.jvm.internal.Ref
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import promotions.ProductAndGifts
import promotions.PromotionActions

class ProductPromotionsClickListener(
    private val selectedGifts: Ref.ObjectRef<List<Promotion>>,
    private val productAndGifts: ProductAndGifts,
    private val cartCallback: (ProductCC, List<Promotion>) -> LiveData<*>,
    private val actions: PromotionActions,
    private val onError: (Any?) -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The gifts are read at click time. If the product is null, nothing is sent and the dialog
        // stays open.
        selectedGifts.element.let { gifts ->
            productAndGifts.product?.let { product ->
                cartCallback.invoke(product, gifts)
                    .setRepeatingObserver(null) { response ->
                        when (response) {
                            is ResourceState.Success -> {
                                dialog.dismiss()
                                actions.openCartScreen(gifts)
                            }

                            is ResourceState.Error -> {
                                dialog.dismiss()
                                // The whole error state object is passed on, not just a message.
                                onError.invoke(response)
                            }

                            is ResourceState.Loading -> {
                            }
                        }
                    }
            }
        }
    }
}
