/*
 * Maps each bottom-menu entry to its destination id; PROFILE points at the unauthorized screen.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import kz.lanvotia.mobile.R

enum class MENU(val id: Int) {
    PROFILE(R.id.unauthorizedFragment),
    MAIN(R.id.mainFragment),
    CATALOG(R.id.catalogFragment),
    CART(R.id.cartFragment)
}
