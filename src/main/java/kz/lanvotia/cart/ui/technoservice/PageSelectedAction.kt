/*
 * Takes a page index and passes it unchanged to the page state's setPage, with no range check made
 * here.
 */
package kz.lanvotia.cart.ui.technoservice

import kotlin.Unit
import state.PageState

private class PageSelectedAction(
    private val pagerState: PageState,
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        // Value is read but not used.
        EmptyDemonstrationCallback
        pagerState.setPage(page)
    }
}
