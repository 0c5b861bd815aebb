/*
 * Toolbar back action that passes navigation to the search-result fragment.
 */
package kz.lanvotia.mobile.screens.searchResult

class SearchResultToolbarBack(
    private val fragment: SearchResultFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.navigateBack()
    }
}
