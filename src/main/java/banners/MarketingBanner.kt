package banners

/** A marketing banner shown on the product page (carried by the extended product details). */
class MarketingBanner
