package qb0

import app.bonus.Bonus2
import app.profile.update.setBonusEmpty
import app.profile.update.updateBonus
import counter.CountProvider
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel

/** The bonus card shows the user's bonus profile (as ProfileBonusUpdater does). */
fun ProfileViewModel.applyBonus(bonus: Bonus2) = updateBonus(bonus)

/** No bonus profile to show: the card offers a refresh. */
fun ProfileViewModel.clearBonus() = setBonusEmpty()

/** The favourites entry's count; no list (a failed request) shows no count. */
fun ProfileViewModel.setFavourites(favourites: List<ProductCC>?) {
    _favouritesState.value = favourites?.let { CountProvider.Success(it.size) } ?: CountProvider.NoCount
}
