package checkout;

import kz.lanvotia.mobile.screens.checkout.CheckoutActivity;

/**
 * The checkout activity's injector: the activity scope fills its fields once the activity has a
 * context.
 */
public interface CheckoutActivityInjector {
    void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
