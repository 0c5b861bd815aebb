/*
 * Maps a Bonus2 onto the profile's bonus state. A missing status, goal or accumulated amount
 * switches the state to Empty instead of Success.
 */
package app.profile.update

import app.bonus.Bonus2
import app.bonus.status.toBonusStatus
import app.util.AppUtils
import app.profile.bonus.BonusInfo
import app.profile.bonus.BonusState
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import kz.lanvotia.mobile.util.formatPrice

fun ProfileViewModel.updateBonus(bonus: Bonus2) {
    val bonusAccessible: Int = AppUtils.toIntOrZero(bonus.bonusAccessible)
    val nearestEndDate = bonus.nearestEndDate
    // Returning setBonusEmpty() exits early after setting the Empty state.
    val status = bonus.status.toBonusStatus() ?: return setBonusEmpty()
    val leftToAccumulate = bonus.leftToAccumulate
    // The price is formatted before the null check on leftToAccumulate below.
    val buyPrice = leftToAccumulate.formatPrice(withCurrency = true)
    val goal = leftToAccumulate ?: return setBonusEmpty()
    val accumulated = bonus.accumulatedPurchases ?: return setBonusEmpty()

    // Example: 30 accumulated and 70 left gives 30 / 100 = 0.3; the zero branch also avoids 0 / 0
    // when both are zero.
    val progress = if (accumulated == 0) 0F else accumulated / (accumulated + goal).toFloat()

    _bonusState.value = BonusState.Success(
        BonusInfo(
            bonusAccessible = bonusAccessible,
            endDate = nearestEndDate,
            status = status,
            buyPrice = buyPrice,
            progress = progress
        )
    )
}

fun ProfileViewModel.setBonusEmpty() {
    _bonusState.value = BonusState.Empty
}
