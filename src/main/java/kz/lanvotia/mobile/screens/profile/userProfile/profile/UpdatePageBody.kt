package kz.lanvotia.mobile.screens.profile.userProfile.profile

/**
 * Reads the session token once up front; of the requests below, only the installment payment plan
 * call receives it.
 */
internal suspend fun ProfileFragment.updatePageBody() {
    val sessionManager = getSessionManager()
    val token = sessionManager.getToken()
    userProfileViewModel.value.fetchNewNotificationsCount()
    // Starts every profile section request in one pass so each section can refresh on its own.
    getProfileViewModel().run {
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
