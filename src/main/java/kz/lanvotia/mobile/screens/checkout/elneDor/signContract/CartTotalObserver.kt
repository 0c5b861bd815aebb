/*
 * Writes the cart's formatted grand total into the installment sum field when a resource reports
 * success; any other status leaves the field untouched, and a null cart or total clears it.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import databinding.CheckoutSignContractBinding
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource
import app.pricing.formatPrice

class CartTotalObserver(
    private val binding: CheckoutSignContractBinding
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.status == Status.SUCCESS) {
            binding.tvInstallmentSum.text =
                (resource.data as Cart?)?.grandTotalSum?.formatPrice(true)
        }
    }
}
