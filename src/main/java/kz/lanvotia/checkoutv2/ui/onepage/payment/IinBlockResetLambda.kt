/*
 * Whatever argument it receives, this callback calls l(false) on the captured state.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import m2.g_2
import n1.j_2

class IinBlockResetLambda(val state: g_2) : (j_2) -> Unit {
    override fun invoke(it: j_2) {
        state.l(false)
    }
}
