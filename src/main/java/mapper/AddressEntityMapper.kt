package mapper

import com.example.domain.AddressAdapterModel
import kz.lanvotia.profile.domain.models.AddressEntity

/** A checkout address row as the profile's address it stands for (to save, edit or check it). */
fun toAddressEntity(address: AddressAdapterModel): AddressEntity = AddressEntity(
    id = address.id.ifBlank { null },
    isDefault = address.isDefault,
    city = address.city,
    street = address.street,
    house = address.house,
    floor = address.floor,
    apartment = address.flat,
    geo = address.geo,
)
