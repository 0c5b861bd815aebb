/*
 * Pushes each edit of the address field into the fragment's view model search text.
 */
package app.ui.address

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.profile.editAddress.EditAddressMapFragment

class EditAddressTextWatcher(
    val fragment: EditAddressMapFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit; a null Editable becomes the string "null" through Kotlin's
        // nullable toString.
        fragment.viewModel.searchText.value = s.toString()
    }
}
