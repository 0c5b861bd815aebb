package j10

import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase

/** The wish list's add and delete use cases, handed on together: the cart's heart puts a line's product in or takes it out. */
class ToggleWishlistUseCase(
    val addToWishlistUseCase: AddToWishlistUseCase,
    val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
)
