package helpers

import app.marketing.api.MarketingApi
import kz.lanvotia.marketingunits.data.model.banner.BannerTextResponse
import result.ApiResult

/**
 * The shop's running banner (SuperAppLanvotiaFragment's navigationHelper, read by its bottom
 * banner): the text comes from the marketing API's text banner.
 */
class NavigationHelper(val repository: MarketingBannerRepository)

class MarketingBannerRepository(private val api: MarketingApi) {
    suspend fun fetchBanner(): ApiResult<BannerTextResponse> = api.fetchTextBanner()
}
