/*
 * Refreshes the profile page: it reads the access token, asks for the new-notification count, then
 * calls ten profile view model loads in order, passing the token only to the payment plan call.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

internal suspend fun ProfileFragment.updatePageBody() {
    val sessionManager = sessionManager
    val token = sessionManager.fetchAccessToken()
    userProfileViewModel.value.getNewNotificationsCount()
    profileViewModel.run {
        getOrdersList()
        getBonus()
        getUserInfo()
        getFavouritesCount()
        getElneDorPaymentPlan(token)
        getFeedbacks()
        getSavedCards()
        getActiveOrders()
        getCompareProducts()
        getPromoCodesActive()
    }
}
