/*
 * Tells onePageViewModel that the address changed; the address it receives is not passed on.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import com.example.domain.AddressAdapterModel

internal class OnePageCheckoutFragmentSetupObservers5(
    private val fragment: OnePageCheckoutFragment
) : (AddressAdapterModel) -> Unit {
    override fun invoke(address: AddressAdapterModel) {
        fragment.onePageViewModel.onAddressChanged()
    }
}
