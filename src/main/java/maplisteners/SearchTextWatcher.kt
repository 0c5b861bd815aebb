/*
 * Feeds the store map's search box into the store filter. Only afterTextChanged acts, so each edit
 * writes the whole text into search and reloads stores.
 */
package maplisteners

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment

class SearchTextWatcher(
    val fragment: CheckoutMapStoreFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through Kotlin's nullable toString.
        fragment.viewModel.storeFilter = fragment.viewModel.storeFilter.copy(
            search = s.toString()
        )
        fragment.viewModel.loadStores()
    }

}
