package qb0

import app.bonus.Bonus2
import counter.CountProvider
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.BonusStatus
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import nb0.BonusInfo
import nb0.BonusState
import pricing.anyPriceToLocalFormat

/**
 * The bonus card shows the user's bonus profile: spendable bonuses, status (BLACK when the server
 * says so, ORANGE otherwise), nearest expiry, and the purchases left until the next status.
 */
fun ProfileViewModel.applyBonus(bonus: Bonus2) {
    val accumulated = bonus.accumulatedPurchases ?: 0
    val left = bonus.leftToAccumulate ?: 0
    _bonusState.value = BonusState.Loaded(
        BonusInfo(
            bonusCount = bonus.bonusAccessible ?: 0,
            status = if (bonus.status.equals(BonusStatus.BLACK.name, ignoreCase = true)) BonusStatus.BLACK else BonusStatus.ORANGE,
            date = bonus.nearestEndDate,
            amountText = left.anyPriceToLocalFormat(true),
            progress = if (accumulated + left > 0) accumulated.toFloat() / (accumulated + left) else 0f
        )
    )
}

/** No bonus profile to show: the card offers a refresh. */
fun ProfileViewModel.clearBonus() {
    _bonusState.value = BonusState.Error
}

/** The favourites entry's count; no list (a failed request) shows no count. */
fun ProfileViewModel.setFavourites(favourites: List<ProductCC>?) {
    _favouritesState.value = favourites?.let { CountProvider.Success(it.size) } ?: CountProvider.NoCount
}
