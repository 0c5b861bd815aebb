/*
 * Does the same as PDSProductRatingContent1: it calls rating again with the saved item and
 * showCredit, and changedFlags has its lowest bit set.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import app.ui.components.ProductPlpItem

class PDSProductRatingContent2(
    private val changedFlags: Int,
    private val item: ProductPlpItem,
    private val showCredit: Boolean
) : Function2<Composer, Int, Unit> {
    override final fun invoke(p1: Composer, p2: Int) {
        rating(l_2.j(changedFlags or 1), p1, item, showCredit)
    }
}
