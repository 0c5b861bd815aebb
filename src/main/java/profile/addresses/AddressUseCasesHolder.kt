/*
 * Bundles four address dependencies in one object so they travel together; the get, edit and
 * delete fields are typed as profile repository holders, add as AddAddressUseCase.
 */
package profile.addresses

import app.profile.holder.ProfileRepositoryHolderB
import app.profile.holder.ProfileRepositoryHolderD
import app.profile.holder.ProfileRepositoryHolderE
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase

class AddressUseCasesHolder(
    val getAddressesUseCase: ProfileRepositoryHolderE,
    val editAddressUseCase: ProfileRepositoryHolderD,
    val deleteAddressUseCase: ProfileRepositoryHolderB,
    val addAddressUseCase: AddAddressUseCase,
)
