package common

import app.resources3.StickerActions
import app.resources3.StickerListActions

/** A product list screen's own actions: paging, refresh, sort and filter (its bubbles are the sticker actions'). */
interface PlpListener : StickerActions {
    fun onRefresh()
    fun onLoadPage(page: Int)
    fun onSortClick()
    fun onFilterClick()
}

/** The product list's error pages' retry. */
interface PlpComposeEventHandler {
    fun onRetryClick()
}

/** A product card's actions (the compiled list pieces pass the sticker list actions here). */
typealias ProductEventHandler = StickerListActions
