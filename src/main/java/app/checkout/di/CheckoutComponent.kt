package app.checkout.di

import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The checkout screens' share of the app's graph, made when CheckoutMainFragment is attached: the
 * factory of checkout's view models.
 */
interface CheckoutComponent {
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>
}
