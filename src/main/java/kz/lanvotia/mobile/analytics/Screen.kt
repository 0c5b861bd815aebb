package kz.lanvotia.mobile.analytics

/** The app's screens as analytics names them (where an event or a referrer comes from). */
enum class Screen {
    Main, Cart, Wishlist, Search, Listing, Promo, Profile, OrderDetails, SuccessPage, UserFeedbacks,
    CompareProducts, RecommendationBlock,
}

/** The element of a screen that led somewhere (a banner, a push notification). */
enum class ScreenElement {
    Banner, Push,
}
