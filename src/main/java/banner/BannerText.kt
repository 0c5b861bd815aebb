package banner

/** The running banner's text (MarketingRepository.getBannerText): empty when the store gives none. */
data class BannerText(val text: String)
