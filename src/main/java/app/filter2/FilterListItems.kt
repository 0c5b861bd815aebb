/*
 * Holds one list section: its view type, span size and filter UI models.
 */
package app.filter2

import java.util.ArrayList

import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel

class FilterListItems(
    val viewType: Int,
    val spanSize: Int,
    items: ArrayList<FilterUiModel>,
) {
    val items: List<FilterUiModel> = items
}
