package addressdomain

/** The signed-in user's saved addresses (profile's use case) under the name the super app's lists use. */
typealias AddressesUseCase = addressusecases.GetAddressesUseCase
