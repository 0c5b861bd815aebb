/*
 * Sends the currently chosen gift promotions to the cart when clicked. A CREATE operation loads
 * them and any other operation deletes them. The result is observed with the given lifecycle
 * owner, and only a success state runs onSuccess. The dialog is closed right after subscribing,
 * without waiting for the result.
 */
package kz.lanvotia.mobile.screens.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.cart.CartActions

class CartPromotionsClickListener(
    private val operation: BasketRepository.Companion.Operation,
    private val cartCallback: CartActions,
    private val selectedGifts: Ref.ObjectRef<List<Promotion>>,
    private val viewLifecycleOwner: LifecycleOwner,
    private val dialog: AlertDialog,
    private val onSuccess: () -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (operation) {
            BasketRepository.Companion.Operation.CREATE -> {
                // The list is read from the shared reference at click time, so any list stored
                // there after construction is the one sent.
                cartCallback.loadProducts(selectedGifts.element)
            }

            else -> {
                cartCallback.deleteProducts(selectedGifts.element)
            }
        }.observe(viewLifecycleOwner) { res ->
            when (res) {
                is ResourceState.Success -> {
                    onSuccess()
                }

                is ResourceState.Error -> Unit
                is ResourceState.Loading -> Unit
            }
        }
        dialog.dismiss()
    }
}
