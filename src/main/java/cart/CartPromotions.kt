package cart

import promotions.GiftsData

/**
 * What the add-to-cart gifts sheet (PromotionsBottomSheetNew) is opened with: the product being added,
 * as its promotions are asked for ([item]), and the gifts already chosen for it ([giftSelection]).
 */
data class CartPromotions(val item: Item, val giftSelection: GiftsData) {
    /** The product's sku and price (the promotions' products sum), its digital set's skus and whether a warranty goes with it. */
    data class Item(val sku: String, val productsSum: String, val digitalSet: List<String>, val hasWarranty: Boolean)
}
