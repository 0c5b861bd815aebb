/*
 * Loads the user's saved addresses into Compose state and changes them on the server. A load maps
 * the fetched entities to list items and publishes Success or Error. Setting a default and
 * deleting each send one request and, only if it succeeds, call getAddresses again, so the list is
 * rebuilt from the server and not patched locally. Nothing here starts a load, so the state stays
 * Loading(null) until getAddresses is first called.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel

import addressmodels.AddressItem
import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import addressusecases.GetAddressesUseCase
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.lanvotia.profile.domain.models.AddressEntity
import result.ApiResult
import result.Result2

class AddressesViewModel(
    private val getAddressesUseCase: GetAddressesUseCase,
    private val editAddressUseCase: EditAddressUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase
) : ViewModel() {

    /**
     * Each load replaces the whole value, and the getter below exposes it as read-only State, so
     * only this class writes it.
     */
    private val _addressesState = mutableStateOf<Result2<List<AddressItem>>>(Result2.Loading(null))
    val addressesState: State<Result2<List<AddressItem>>> get() = _addressesState

    fun getAddresses() {
        viewModelScope.launch {
            when (val result = getAddressesUseCase.getAddresses(includeGeo = true)) {
                is ApiResult.Success -> {
                    // Адрес без id или признака "по умолчанию" переводит весь список в ошибку
                    val addresses = result.value.map { entity ->
                        AddressItem(
                        id = entity.id ?: return@launch run {
                            // run sets Error first. return@launch then leaves the whole coroutine
                            // from inside the inline map, so the Success assignment further down
                            // never runs.
                            _addressesState.value = Result2.Error()
                        },
                        isDefault = entity.isDefault ?: return@launch run {
                            _addressesState.value = Result2.Error()
                        },
                        city = entity.city,
                        street = entity.street,
                        house = entity.house,
                        floor = entity.floor,
                        apartment = entity.apartment,
                        geo = entity.geo
                    )
                    }
                    _addressesState.value = Result2.Success(addresses)
                }
                is ApiResult.Failure.HttpError -> _addressesState.value = Result2.Error()
                else -> _addressesState.value = Result2.Error()
            }
        }

    }

    fun useAsDefault(id: String) {
        viewModelScope.launch {
            // This needs a loaded list. While the state is Loading or Error, or if the id is not
            // in the list, the call does nothing.
            val currentList = (_addressesState.value as? Result2.Success)?.value ?: return@launch
            val target = currentList.firstOrNull { it.id == id } ?: return@launch

            // Copies every field of the chosen item and sets isDefault to true. The other
            // addresses are not edited here; their flags come back with the reload.
            val updated = AddressEntity(
                id = target.id,
                isDefault = true,
                city = target.city,
                street = target.street,
                house = target.house,
                floor = target.floor,
                apartment = target.apartment,
                geo = target.geo
            )

            // On failure no error is published and the shown list stays as it was.
            when (val result = editAddressUseCase.updateAddress(address = updated)) {
                is ApiResult.Success -> getAddresses()
                else -> Unit
            }
        }
    }

    fun delete(id: String) {
        viewModelScope.launch {
            val result = deleteAddressUseCase.deleteAddress(addressId = id)
            when (result) {
                is ApiResult.Success -> {
                    getAddresses()
                }
                else -> {}
            }
        }


    }
}
