package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState

internal class SimpleListProductCardsPaginationReset(
    private val canPaginate: MutableState<Boolean>,
    private val page: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Pagination is turned off before the page is reset to 1.
        canPaginate.setSimpleCanPaginate(false)
        // Goes back to the first page through the delegated page value.
        var simplePage by page
        simplePage = 1
    }
}
