/*
 * Reads trade-in widget data from a fragment result as a JSON string, deserializes it into
 * TradeInWidgetData and publishes it to the cart view model's trade-in state, ending the cart's
 * updating state first.
 */
package cart.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.cart.ui.CartNewFragment
import kz.lanvotia.domain.models.products.TradeInWidgetData

class TradeInWidgetListener(private val fragment: CartNewFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val cartDataJson = bundle.getString(BUNDLE_KEY)
        // This runs before the payload is checked, so a result without the string still ends the
        // updating state.
        fragment.cartNewViewModel.isCartUpdatingState.value = false
        // A missing string leaves tradeInWidgetState unchanged.
        cartDataJson
                ?.also {
                    val cartNewViewModel = fragment.cartNewViewModel
                    val tradeInData = cartNewViewModel.jsonSerializer
                            .deserialize(TradeInWidgetData::class.java, it)

                    cartNewViewModel.tradeInWidgetState.value = tradeInData
                }
    } private companion object {
        /**
         * The sender must put the JSON string under this key.
         */
        const val BUNDLE_KEY: String = "TRADE_IN_BREEZY_WIDGET_DATA"
    }

}
