package app.checkout.courier

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment

internal class CourierInputWatcher(
    private val fragment: CheckoutCourierMapFragment,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The text is read from the binding, not from s, so it always matches the input field.
        fragment.street = fragment.binding.streetInput.editText.text.toString()
        // Refresh runs after street is stored so the UI uses the new value.
        fragment.refreshUi()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
