package kz.lanvotia.mobile.uicomponents.addtocart

/** Where the add-to-cart flow stands: nothing, choosing promotions, a preorder, or the add itself. */
enum class Step { EMPTY, PROMOTIONSELECT, PREORDER, ADD_TO_CART }
