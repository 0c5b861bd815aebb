/*
 * Calls the sticker's onClick with the sticker itself; when onClick is null, the click does
 * nothing.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import app.ui.components.StickerPlp

class StickerHeaderNewOnClick(private val sticker: StickerPlp) : Function0<Unit> {
    override fun invoke() {
        sticker.onClick?.let { it(sticker) }
    }
}
