/*
 * Selects a picked pickup store, then reloads the checkout about one second later.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SelectedStoreResultListener(
    private val fragment: OnePageCheckoutFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val storeId = bundle.getString("SELECTED_STORE_ID")
        if (storeId != null) {
            val viewModel = fragment.onePageViewModel
            // The delayed reload is launched first but, waiting 1000 ms, runs after
            // selectPickupStore; it is dropped if the fragment's lifecycle ends sooner.
            fragment.lifecycleScope.launch {
                kotlinx.coroutines.delay(1000)
                fragment.onePageViewModel.reload()
            }
            viewModel.deliveryDelegate.selectPickupStore(storeId, viewModel)
        }
    }
}
