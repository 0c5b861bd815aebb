package helpers

import domain.MarketingRepository

/**
 * The shop's running banner (SuperAppLanvotiaFragment's navigationHelper, read by its bottom
 * banner): the text comes from the marketing repository's banner text.
 */
class NavigationHelper(val repository: MarketingRepository)
