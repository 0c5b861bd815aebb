package app.checkout.courier

import android.database.MatrixCursor
import androidx.appcompat.widget.SearchView
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import androidx.cursoradapter.widget.SimpleCursorAdapter as SuggestionAdapter

internal class CourierSuggestionListener(
    private val adapter: SuggestionAdapter,
    private val fragment: CheckoutCourierMapFragment
) : SearchView.OnSuggestionListener {

    override fun onSuggestionClick(position: Int): Boolean {
        val cursor: MatrixCursor = adapter.getItem(position) as MatrixCursor
        // Column 1 holds the suggested address text.
        val appliedAddress = cursor.getString(1)

        // The field is always set, even when the suggestion text is null (with the cursor at its end).
        fragment.binding.searchView.setQuery(appliedAddress, false)

        // The search is started even when the address is null.
        fragment.searchAddressByStreet(appliedAddress, null)
        return true
    }

    override fun onSuggestionSelect(position: Int) = false
}
