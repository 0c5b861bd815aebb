package kz.lanvotia.mobile.screens.productDetails

/**
 * Переход к сравнению или добавление товара в список сравнения.
 */
internal class ShortDescriptionsCompareToggle(
    private val fragment: ProductDetailsFragment,
) : (Boolean) -> Unit {
    override fun invoke(navigate: Boolean) {
        // true opens the comparison screen; false only adds this product to the compare list and
        // stays here.
        if (navigate) {
            fragment.navigateToCompare()
        } else {
            fragment.addToCompareList()
        }
    }
}
