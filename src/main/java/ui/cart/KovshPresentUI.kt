/*
 * Describes one cart present with its pricing, selection state, and promo and rule ids; DEFAULT
 * supplies sample values.
 */
package ui.cart

data class KovshPresentUI(
    val sku: String,
    val title: String,
    val image:String,
    val price: Int,
    val oldPrice:Int,
    val isSelected:Boolean,
    val promoId:String,
    val ruleId:String,
    val type:String,
    val priceGroup:Int
) {
    companion object {
        /**
         * A fixed sample instance with placeholder text and an empty sku and image.
         */
        val DEFAULT = KovshPresentUI(
            sku = "",
            title = "KovshPresentUI",
            image = "",
            price = 50_000,
            oldPrice = 35_000,
            isSelected = true,
            promoId = "promoId",
            ruleId = "ruleId",
            type = "type",
            priceGroup =  123
        )
    }
}
