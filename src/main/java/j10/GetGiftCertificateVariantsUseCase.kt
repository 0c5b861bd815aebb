package j10

import repository.CartRepository

/** The gift certificates a product can be bought with (by its sku, in the user's city), from the cart repository. */
class GetGiftCertificateVariantsUseCase(
    val repository: CartRepository,
)
