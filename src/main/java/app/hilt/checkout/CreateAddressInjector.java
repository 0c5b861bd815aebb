/*
 * Interface that HiltBaseDialogFragment casts its generated component to before calling inject
 * with itself.
 */
package app.hilt.checkout;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment;

public interface CreateAddressInjector {
    void inject(CheckoutDeliveryCreateAddressFragment fragment);
}
