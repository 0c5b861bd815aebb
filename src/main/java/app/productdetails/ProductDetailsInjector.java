/*
 * Component contract that injects dependencies into a ProductDetailsFragment.
 */
package app.productdetails;

import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment;

public interface ProductDetailsInjector {
    void injectProductDetails(ProductDetailsFragment productDetailsFragment);
}
