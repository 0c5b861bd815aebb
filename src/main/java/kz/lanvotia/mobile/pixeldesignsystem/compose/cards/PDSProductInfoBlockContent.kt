/*
 * Acts as a restart lambda for productInfoBlock: when called with a Composer, it calls
 * productInfoBlock again with the saved item and showCredit. The incoming Int is ignored.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import app.ui.components.ProductPlpItem

class PDSProductInfoBlockContent(
    private val changedFlags: Int,
    private val item: ProductPlpItem,
    private val showCredit: Boolean
) : Function2<Composer, Int, Unit> {
    override final fun invoke(p1: Composer, p2: Int) {
        productInfoBlock(l_2.j(changedFlags or 1), p1, item, showCredit)
    }
}
