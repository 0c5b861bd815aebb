/*
 * Toolbar state whose two getters simply return the constructor fields on each read.
 */
package app.ui.components

data class SubToolbarInfo(
    val isFilterSubmitted: Boolean,
    val sortTitleId: Int
) {
    val titleRes get() = sortTitleId
    val hasActiveFilters get() = isFilterSubmitted
}
