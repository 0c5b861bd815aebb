package addressmodels

/** The super app's saved receiver under the name its saved lists' view model keeps them by. */
typealias SavedReceiverUi = kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
