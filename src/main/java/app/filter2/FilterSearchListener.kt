/*
 * Filters a fixed item list by a case-insensitive substring of optionTitle as the query changes,
 * and submits the result to the fragment's adapter.
 */
package app.filter2

import androidx.appcompat.widget.SearchView

import java.util.Locale

import kz.lanvotia.mobile.screens.filter.FilterItemListFragment
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel

class FilterSearchListener(
    val fragment: FilterItemListFragment,
    val items: List<BaseFilterUiModel>,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(s: String?): Boolean {
        // A null query leaves the list as it is; an empty one matches every item.
        s?.let {
            val list =
                items.filter { item -> item.optionTitle.lowercase(Locale.ROOT).contains(s.lowercase(Locale.ROOT)) }
            fragment.adapter.submitList(list)
        }
        return true
    }

    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(s: String?): Boolean = false
}
