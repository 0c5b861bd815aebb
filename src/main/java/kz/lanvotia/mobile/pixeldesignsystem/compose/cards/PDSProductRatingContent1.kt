/*
 * Acts as a restart lambda for rating: when called with a Composer, it calls rating again with the
 * saved item and showCredit. It passes changedFlags with bit one set.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import app.ui.components.ProductPlpItem

class PDSProductRatingContent1(
    private val changedFlags: Int,
    private val item: ProductPlpItem,
    private val showCredit: Boolean
) : Function2<Composer, Int, Unit> {
    override final fun invoke(p1: Composer, p2: Int) {
        rating(l_2.j(changedFlags or 1), p1, item, showCredit)
    }
}
