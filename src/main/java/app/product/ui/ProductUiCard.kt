package app.product.ui

import kz.lanvotia.domain.models.products.ProductCC

/** A loan payment in the shape the main page's fresh-goods block builds. */
fun MonthlyAmountUi(title: String, value: Double, paymentsTotal: Int) =
    MonthlyAmountUI(type = title, monthlyAmount = value, months = paymentsTotal)

/**
 * A product of the main page's feeds in the shape the fresh-goods block builds: what ProductUi
 * has no field for (availability, novelty, bestseller, alternate product, url key) is not kept.
 */
fun ProductUi(
    price: String, oldPrice: String?, images: List<String>, isService: Boolean, isAvailable: Boolean,
    isNew: Boolean, manufacturer: String, mainCategory: String, stickers: List<StickerUi>,
    isBestseller: Boolean, customStickers: List<StickerUi>, reesBlockId: String,
    alternateProductId: String, urlKey: String, productType: String, hasPromotions: Boolean,
    isPreorder: Boolean, rating: Int, reviewsCount: Int, monthlyPayment: MonthlyAmountUI?,
    sourceProduct: ProductCC,
) = ProductUi(
    isInCart = sourceProduct.isInCart == true, isInWishList = sourceProduct.isInWishList == true,
    price = price, oldPrice = oldPrice, sku = sourceProduct.sku.orEmpty(), images = images,
    type = productType, isService = isService, hasPromotions = hasPromotions,
    showcase = sourceProduct.showcase == true, isPreorder = isPreorder,
    title = sourceProduct.title.orEmpty(), rating = rating, reviewsCount = reviewsCount,
    reesBlockId = reesBlockId, stickers = stickers, customStickers = customStickers,
    loanPayment = monthlyPayment, brand = manufacturer,
    categories = sourceProduct.categories.orEmpty(), response = sourceProduct,
)
