/*
 * Turns a bonus API response into the bonus detail screen state. It reads the bonus block and
 * derives the discount, the status, the formatted totals and a progress fraction. It then
 * publishes Loaded, or Empty when the body, the status or either purchase amount is missing.
 */
package profile.bonusdetail.mapping

import analytics.CartAnalyticsModule
import app.network.api.ApiResponse
import app.util.AppUtils
import kz.lanvotia.mobile.model.bonus.BonusResponse
import kz.lanvotia.mobile.screens.profile.bonusDetail.viewModel.BonusDetailViewModel
import kz.lanvotia.mobile.util.formatPrice
import state.BonusDetailUiState
import model.BonusDetailInfo

internal fun BonusDetailViewModel.mapBonusResponse(response: ApiResponse) {
    val bonusResponse = response.body as? BonusResponse
    val bonusData = bonusResponse?.bonus
    if (bonusData == null) {
        setEmptyState()
        return
    }
    val discount = AppUtils.toIntOrZero(bonusData.bonusAccessible)
    val userLevel = CartAnalyticsModule.toBonusStatus(bonusData.status)
    if (userLevel == null) {
        setEmptyState()
        return
    }

    val accumulatedPurchases = bonusData.accumulatedPurchases
    val formattedAccumulated = formatPrice(accumulatedPurchases, true)
    val leftToAccumulate = bonusData.leftToAccumulate

    // The total is accumulated plus remaining; for example, 3000 accumulated and 7000 left gives
    // 10000.
    val totalSale = if (leftToAccumulate != null && accumulatedPurchases != null)
        accumulatedPurchases + leftToAccumulate
    else null
    val formattedTotal = formatPrice(totalSale, true)

    val progress = if (accumulatedPurchases != null
            && leftToAccumulate != null) {
        // Progress is accumulated over the total, so 3000 of 10000 gives 0.3; zero accumulated
        // returns 0 directly, which avoids 0/0 when both amounts are zero.
        if (accumulatedPurchases == 0) 0f
        else accumulatedPurchases / (accumulatedPurchases + leftToAccumulate).toFloat()
    } else {
        setEmptyState()
        return
    }

    val info = BonusDetailInfo(
        discount = discount,
        userLevel = userLevel,
        accumulatedSale = formattedAccumulated,
        totalSale = formattedTotal,
        progress = progress,
        nearestEndDate = bonusData.nearestEndDate,
        nearestSum = bonusData.nearestSum
    )
    this.uiState.value = BonusDetailUiState.Loaded(info)
}

/**
 * Shared fallback used by every early return in mapBonusResponse.
 */
internal fun BonusDetailViewModel.setEmptyState() {
    this.uiState.value = BonusDetailUiState.Empty
}
