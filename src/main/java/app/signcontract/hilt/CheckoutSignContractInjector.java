package app.signcontract.hilt;

import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment;

/**
 * The object from generatedComponent() is cast to this type and called once, on the fragment's first attach.
 */
public interface CheckoutSignContractInjector {
    void injectSignContract(CheckoutElneDorSignContractFragment f);
}
