package app.hilt.checkout;

/**
 * Injects dependencies for the target fragment.
 */
public interface FragmentInjector {
    /**
     * Takes no argument, unlike CreateAddressInjector.inject, which receives the fragment.
     */
    void inject();
}
