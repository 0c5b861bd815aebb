package app.ui.components

import androidx.compose.ui.text.AnnotatedString

/**
 * A list card built from the older card shape that app.product.ui's mapper names; its fields go
 * onto the matching ProductPLP fields, and those ProductPLP has no place for are not kept.
 */
fun ProductPlpItem(
    isInCart: Boolean, isInWishList: Boolean, price: String, oldPrice: String?, sku: String,
    images: kotlinx.collections.immutable.ImmutableList<String>, type: String, isService: Boolean,
    isBadge: Boolean, isPromoImg: Boolean, isShowCase: Boolean, onlyOnPreOrder: Boolean,
    stockCount: Int, dealerStock: String, title: String, rating: String, reesBlockId: String,
    reesBlockTitle: String, productAllStickers: kotlinx.collections.immutable.ImmutableList<StickerPlp>,
    productCustomStickers: kotlinx.collections.immutable.ImmutableList<StickerPlp>,
    loanPayment: DurationPaymentPLP?, brand: String,
    categories: kotlinx.collections.immutable.ImmutableList<String>, reviewsCount: Int,
    isFavorite: Boolean, promoLabel: String?, reviewsLabel: String?,
    infoCreditLabel: androidx.compose.ui.text.AnnotatedString?, appliancePromotionFaq: String?,
    appliancePromotion: String?, appliancePromotionDelivery: String?, appliancePromotionSku: String,
    isReesWarranty: Boolean, response: kz.lanvotia.domain.models.products.ProductCC?,
    isInComparison: Boolean,
): ProductPLP = ProductPLP(
    isInCart = isInCart, isInWishList = isInWishList, price = price, oldPrice = oldPrice, sku = sku,
    images = images, type = type, isService = isService, hasGift = isBadge, hasSet = false,
    showcase = isShowCase, isPreorder = onlyOnPreOrder, preorderQuantity = stockCount,
    quantityMeasurement = "", title = title, rating = rating, reesBlockId = reesBlockId,
    reesBlockTitle = reesBlockTitle, stickers = productAllStickers,
    customStickers = productCustomStickers, loanPayment = loanPayment, brand = brand,
    categories = categories, reviewsCount = reviewsCount, bonusAmount = null,
    reviewsField = reviewsLabel, creditField = infoCreditLabel, showCaseTitle = "",
    isRees = isReesWarranty, response = response, hasExpressDelivery = false,
    hasFastDelivery = false, fastDeliveryDateInfo = null,
)

/** A list card in the shape the main page's ProductCC mapper builds: each field onto its ProductPLP field. */
fun ProductPlpItem(
    isInCart: Boolean, isInWishList: Boolean, price: String, oldPrice: String?, sku: String,
    images: kotlinx.collections.immutable.ImmutableList<String>, productType: String,
    isVisionService: Boolean, isProductAndGift: Boolean, isSetIsCheaper: Boolean,
    isShowcaseTag: Boolean, isPreorder: Boolean, preOrderQuantity: Int,
    quantityAndUnitMeasurementProduct: String, title: String, rating: String, reesBlockId: String,
    pathFromReesBlock: String, stickers: kotlinx.collections.immutable.ImmutableList<StickerPlp>,
    customStickers: kotlinx.collections.immutable.ImmutableList<StickerPlp>,
    durationPayment: DurationPaymentPLP?, brand: String,
    categories: kotlinx.collections.immutable.ImmutableList<String>, reviewCount: Int,
    reviewsExists: Boolean, reviewsExistsText: String?, bonusesAnnotated: AnnotatedString?,
    creditAnnotated: AnnotatedString?, deliveryAnnotated: AnnotatedString?,
    attributesAnnotated: AnnotatedString?, pickupAnnotated: AnnotatedString?, showcaseTitle: String,
    kaspiInstallmentInfo: kz.lanvotia.domain.models.products.KaspiInstallmentInfo?,
    merchant: kz.lanvotia.domain.models.products.MerchantProduct?, isAvailable: Boolean?,
    formattedImageUrl: String?, productCC: kz.lanvotia.domain.models.products.ProductCC?,
    hasExpressDelivery: Boolean, hasFastDelivery: Boolean, deliveryTime: String?,
): ProductPLP = ProductPLP(
    isInCart = isInCart, isInWishList = isInWishList, price = price, oldPrice = oldPrice, sku = sku,
    images = images, type = productType, isService = isVisionService, hasGift = isProductAndGift,
    hasSet = isSetIsCheaper, showcase = isShowcaseTag, isPreorder = isPreorder,
    preorderQuantity = preOrderQuantity, quantityMeasurement = quantityAndUnitMeasurementProduct,
    title = title, rating = rating, reesBlockId = reesBlockId, reesBlockTitle = pathFromReesBlock,
    stickers = stickers, customStickers = customStickers, loanPayment = durationPayment,
    brand = brand, categories = categories, reviewsCount = reviewCount,
    isRatingVisible = reviewsExists, bonusAmount = bonusesAnnotated,
    reviewsField = reviewsExistsText, creditField = creditAnnotated, deliveryDate = deliveryAnnotated,
    pickUpDate = pickupAnnotated, shortDescription = attributesAnnotated,
    showCaseTitle = showcaseTitle, kaspiInstallmentInfo = kaspiInstallmentInfo,
    merchantProduct = merchant, isAvailable = isAvailable, image = formattedImageUrl,
    isRees = false, response = productCC, hasExpressDelivery = hasExpressDelivery,
    hasFastDelivery = hasFastDelivery, fastDeliveryDateInfo = deliveryTime,
)
