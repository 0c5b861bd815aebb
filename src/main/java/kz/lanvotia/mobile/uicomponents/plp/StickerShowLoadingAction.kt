/*
 * Builds an action that calls showLoading, doing nothing without stickerActions.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerActions

private fun stickerShowLoadingAction(stickerActions: StickerActions?): () -> Unit {
    return {
        stickerActions?.showLoading()
    }
}
