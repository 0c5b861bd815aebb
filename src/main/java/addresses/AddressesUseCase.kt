package addresses

import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase

/** The address form's operations on the signed-in user's saved addresses. */
class AddressesUseCase(
    val updateAddressUseCase: EditAddressUseCase,
    val addAddressUseCase: AddAddressUseCase,
    val deleteAddressUseCase: DeleteAddressUseCase,
)
