package promotions

/** The product page's promotions block (its state type; the block's content is not in the code). */
class ProductPromotionsUi
