/*
 * Shows the screen for a rejected installment scoring, using the order held in
 * CartContentEntity.current. onCreate registers a callback that swallows back presses.
 * onViewCreated picks the order, sets the denial title from the credit partner and fills the promo
 * list. The order field outlives the view, so a recreated view can reuse an earlier order when no
 * current one is set.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import belnodex.ExpandableSheet
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutElneDorScoringRejectedBinding
import kz.lanvotia.mobile.screens.checkout.CheckoutMessages
import logging.DebugLogger
import promo.PromoAdapter

class CheckoutElneDorScoringRejectedFragment :
    Fragment(R.layout.fragment_checkout_techno_installment_scoring_rejected),
    ExpandableSheet {

    private lateinit var order: CartContentEntity

    private val binding by viewBinding(FragmentCheckoutElneDorScoringRejectedBinding::bind)

    override fun isExpanded(): Boolean = true

    // Swallows the back press so the screen cannot be left with the back button.
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DebugLogger.log(this)
        super.onCreate(savedInstanceState)
        val callback = BackPressCallback(true)
        // Because the callback is tied to this fragment's lifecycle, back presses are blocked only
        // while the fragment is at least started, and the callback is dropped when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val current = CartContentEntity.current
        if (current != null) {
            order = current
        } else {
            // The error message is shown even when an order from an earlier view is still set;
            // rendering then goes on with that order.
            CheckoutMessages.show(requireActivity(), null, "Что-то пошло не так...")
            // Nothing to show without an order
            if (!::order.isInitialized) return
        }
        // A null payment, credit or partner gets the generic denial title, as does any partner
        // other than mfo_airba.
        val partner = order.payment?.credit?.partner
        when (partner) {
            "mfo_airba" -> binding.tvScoringDeniedTitle.setText(R.string.installment_issuance_denied_credit)
            else -> binding.tvScoringDeniedTitle.setText(R.string.installment_issuance_denied)
        }
        // Without promotions the promo list keeps its layout visibility; with them it is shown,
        // with the order's promotions in the adapter.
        val promotions = order.promotions ?: return
        binding.rvCartPromo.isVisible = true
        binding.rvCartPromo.adapter = PromoAdapter(promotions, true)
    }
}
