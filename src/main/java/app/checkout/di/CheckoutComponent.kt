package app.checkout.di

import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment

/**
 * The checkout screens' share of the app's graph, made when CheckoutMainFragment is attached: the
 * factory of checkout's view models, and the checkout screens' fields.
 */
interface CheckoutComponent {
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    /** The one-page checkout's fields: the view models' factory and the delivery steps' analytics. */
    fun inject(fragment: OnePageCheckoutFragment)
}
