/*
 * Describes the cart around a main product: its id, SKU, type and whether it is in the cart, the
 * chosen service SKUs, and a list of category types. Constructing one passes categoryList and true
 * to checkDigitalSet. SelectedSku groups the three service SKUs and answers whether a given SKU is
 * among them.
 */
package app.feedback2

import checks.checkDigitalSet
import valuetypes.Sku

data class CartContext(
    val mainProductId: String?,
    val mainProductSku: Sku,
    val mainProductType: String,
    val isMainProductInCart: Boolean,
    val selectedSkus: SelectedSku,
    // список типов категорий
    val categoryList: List<String>,
) {
    init {
        checkDigitalSet(categoryList, true)
    }

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String =
        "TechnoServicesAndInstallationsUiParams(mainProductId=$mainProductId, mainProductSku=$mainProductSku, " +
            "mainProductType=$mainProductType, isMainProductInCart=$isMainProductInCart, " +
            "selectedSkus=$selectedSkus, categoryList=$categoryList)"

    data class SelectedSku(
        val technoService: String = "",
        val technoServicePlus: String = "",
        val installment: String = "",
    ) {
        /**
         * Built once from the three fields, so unset ones sit in the list as empty strings.
         */
        val skuList = listOf(technoService, technoServicePlus, installment)

        /**
         * Null or empty input returns false first; without that, "" would match any unset field of
         * SelectedSku.EMPTY.
         */
        fun containsSku(sku: String?): Boolean =
            if (sku.isNullOrEmpty()) {
                false
            } else {
                skuList.contains(sku)
            }

        companion object {
            val EMPTY = SelectedSku()
        }
    }
}
