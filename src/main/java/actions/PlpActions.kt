package actions

import androidx.compose.runtime.Composable
import app.resources3.StickerActions
import app.resources3.StickerListActions

/**
 * What a product list screen does for its list: paging, refresh, sorting, filters and their
 * bubbles, and the pages shown when loading fails. The sticker actions such a screen has no use
 * for do nothing.
 */
interface PlpActions : StickerActions, StickerListActions {

    /** The list reached [page] (from 1). */
    fun onPageChanged(page: Int)

    fun onRefresh()

    fun onSortingTabClicked()

    fun onFilterRemoved(filterId: String)

    /** The bubble that drops the chosen category. */
    fun onSimpleAction()

    /** Opens the filters, at the filter [filterCode] when one was tapped. */
    fun openFiltersActivity(filterCode: String?)

    @Composable
    fun NetworkErrorContent()

    @Composable
    fun ResponseErrorContent()

    override fun setIconRes(iconRes: Int) = Unit

    override fun showLoading() = Unit

    override fun setHint(hint: String) = Unit

    override fun hideLoading() = Unit

    override fun setLabel(label: String) = Unit

    override fun reset() = Unit
}
