/*
 * Invoking an instance passes the fixed string "CartNewFragment" to a_2.b.
 */
package kz.lanvotia.cart.ui

import kf0.a_2

class CartCreateLogger {
    operator fun invoke() {
        a_2.b("CartNewFragment")
    }
}
