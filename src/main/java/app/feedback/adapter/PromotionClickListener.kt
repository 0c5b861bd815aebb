/*
 * Handles a tap on a promotion row by moving the adapter's selection and rebinding both rows. When
 * the tapped product and the adapter's promotion both exist, it narrows that promotion's result to
 * the chosen product and passes the promotion to onPromotionSelected.
 */
package app.feedback.adapter

import android.view.View
import android.view.View.OnClickListener

import kotlin.collections.listOf

import app.promotion.withUpdatedProducts

class PromotionClickListener(
    private val adapter: PromotionAdapter,
    private val position: Int
) : OnClickListener {
    override fun onClick(v: View) {
        val oldPosition = adapter.selectedPosition
        adapter.selectedPosition = position

        adapter.notifyItemChanged(oldPosition)
        adapter.notifyItemChanged(adapter.selectedPosition)

        val selectedPromotion = adapter.selectedPromotion
        val selectedProduct = adapter.products[position]
        // If either is null only the highlight changes; otherwise the shared promotion object is
        // changed in place.
        if (selectedProduct != null && selectedPromotion != null) {
            // Keep only the chosen product in the promotion's result
            selectedPromotion.let { promotion ->
                promotion.result = promotion.result?.withUpdatedProducts(listOf(selectedProduct))
            }

            selectedPromotion?.let { promotion ->
                adapter.onPromotionSelected(promotion)
            }
        }
    }
}
