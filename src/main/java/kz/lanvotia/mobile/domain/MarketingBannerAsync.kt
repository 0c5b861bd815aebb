package kz.lanvotia.mobile.domain

import result.ApiResult

/**
 * Async function for fetching the marketing banner.
 * @return ApiResult.
 */
private suspend fun GetAdditionalProductDetailsUseCase.marketingBannerAsync(): ApiResult<*>? {
    // When the banner is disabled, a failure is returned instead of null, so callers handle it
    // like a failed fetch.
    return if (shouldShowBannerInPDPUseCase()) {
        getMarketingBannerUseCase.source.fetch()
    } else {
        ApiResult.Failure.UnknownError(null)
    }
}
