/*
 * Returns a toggle handler: true navigates to comparison, false adds the item to the compare list.
 */
package kz.lanvotia.mobile.screens.productDetails

fun ProductDetailsFragment.AirbaFreshCompareToggleAction(): (Boolean) -> Unit {
    return { isCheck ->
        if (isCheck) {
            navigateToCompare()
        } else {
            addToCompareList()
        }
    }
}
