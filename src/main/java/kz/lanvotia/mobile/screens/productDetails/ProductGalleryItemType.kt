package kz.lanvotia.mobile.screens.productDetails

/**
 * What a gallery item shows: a picture, or a video (drawn with a play badge).
 */
enum class ProductGalleryItemType {
    IMAGE,
    VIDEO,
}
