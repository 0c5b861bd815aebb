package kz.lanvotia.mobile.activity.main

suspend fun MainActivityViewModel.checkOffers() {
    // Without a stored application id there is nothing to query.
    val id = bubbleController.creditStore.getApplicationId() ?: return
    val banks = brokerRepository.getBanks(id)
    // Approved offers are counted, but the count is not used further
    var count = 0
    banks.forEach {
        // Only the exact states "APPROVED" and "PREAPPROVED" match; comparison is case-sensitive.
        if (it.state == "APPROVED" || it.state == "PREAPPROVED") {
            count++
        }
    }
}
