/*
 * Acts as a restart lambda: when called with a Composer, it calls giftOrSet again with the saved
 * text. The incoming Int is not read.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2

class PDSProductGiftOrSetContent(
    private val text: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override final fun invoke(p1: Composer, p2: Int) {
        giftOrSet(l_2.j(changedFlags or 1), p1, text)
    }
}
