/*
 * Acts as a restart lambda for productCreditField: when called with a Composer, it calls
 * productCreditField again with the saved item and showCredit. The incoming Int is ignored.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import app.ui.components.ProductPlpItem

class PDSProductCreditFieldContent(
    private val changedFlags: Int,
    private val item: ProductPlpItem,
    private val showCredit: Boolean
) : Function2<Composer, Int, Unit> {
    override final fun invoke(p1: Composer, p2: Int) {
        // changedFlags is passed with its lowest bit forced on before it goes through l_2.j.
        productCreditField(l_2.j(changedFlags or 1), p1, item, showCredit)
    }
}
