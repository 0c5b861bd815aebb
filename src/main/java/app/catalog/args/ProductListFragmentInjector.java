package app.catalog.args;

import kz.lanvotia.mobile.screens.productlist.ProductListFragment;

/**
 * Implemented by the component returned from generatedComponent() for the product list fragment.
 */
public interface ProductListFragmentInjector {
    void injectProductListFragment(ProductListFragment productListFragment);
}
