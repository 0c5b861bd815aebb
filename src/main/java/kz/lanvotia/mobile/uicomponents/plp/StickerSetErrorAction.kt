/*
 * Builds an action that calls setError with null, or does nothing.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerActions

private fun stickerSetErrorAction(stickerActions: StickerActions?): () -> Unit {
    return {
        stickerActions?.setError(null)
    }
}
