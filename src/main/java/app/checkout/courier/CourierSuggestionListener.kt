package app.checkout.courier

import android.database.MatrixCursor
import androidx.appcompat.widget.SearchView
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import suggestions.SuggestionAdapter

internal class CourierSuggestionListener(
    private val adapter: SuggestionAdapter,
    private val fragment: CheckoutCourierMapFragment
) : SearchView.n_2 {

    override fun a(position: Int) {
        val cursor: MatrixCursor = adapter.getItem(position) as MatrixCursor
        // Column 1 holds the suggested address text.
        val appliedAddress = cursor.getString(1)

        val searchView = fragment.requireBinding().searchView
        val editText = searchView.p
        // The field is always set, even when the suggestion text is null.
        editText.setText(appliedAddress)
        if (appliedAddress != null) {
            // Moves the cursor to the end of the applied text.
            editText.setSelection(editText.length())
            searchView.b0 = appliedAddress
        }

        // The search is started even when the address is null.
        fragment.searchAddress(appliedAddress, null)
    }

    override fun b() = Unit
}
