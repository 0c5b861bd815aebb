package kz.lanvotia.mobile.screens.cart

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.data.BasketRepository

/** The promotions (gifts and sets) of a cart line, listed by title. */
class PromotionsDialog(
    private val promotions: List<Promotion>,
    private val operation: BasketRepository.Companion.Operation?,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(promotions.map { it.title.orEmpty() }.toTypedArray(), null)
            .create()
}
