package app.hilt.checkout;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment;

/**
 * Injects dependencies for the target fragment.
 */
public interface FragmentInjector {
    /**
     * HiltBaseFragment casts its generated component to this type and passes itself, as
     * CreateAddressInjector.inject receives its fragment.
     */
    void inject(CheckoutDeliveryAddressFragment fragment);
}
