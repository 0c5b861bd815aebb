/*
 * Runs the optional click callback if present, otherwise does nothing.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

class FavouriteClickAction(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
