/*
 * Holds one saved address for display and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, storing booleans as 1 or 0 and putting a
 * presence flag before the optional geo point. CREATOR reads them back in that same order, so both
 * sides must change together.
 */
package kz.lanvotia.superapp.profile.address.model

import android.os.Parcel
import android.os.Parcelable
import addresses.AddressItem

data class SavedAddressUi(
    val id: String?,
    val street: String,
    val city: String,
    val cityId: String?,
    val house: String?,
    val floor: String?,
    val apartment: String?,
    val isDefault: Boolean,
    val geo: SavedAddressGeoUi?,
    val isPrivateHouse: Boolean
) : AddressItem, Parcelable {

    /**
     * A null house yields the street alone, so the street "Main" gives "Main".
     */
    override val streetAddress = if (house == null) street else street + " " + house

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedAddressUi> {
            // Each read mirrors writeToParcel in the same position; street and city use !!, so a
            // null string in either slot throws. The int before geo decides whether two doubles
            // follow.
            override fun createFromParcel(parcel: Parcel) = SavedAddressUi(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SavedAddressGeoUi.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<SavedAddressUi?>(size)
        }

        /**
         * Blank placeholder with no id, no city id, no geo and both flags false.
         */
        val EMPTY = SavedAddressUi(
            null,
            "",
            "",
            null,
            null,
            null,
            null,
            false,
            null,
            false
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(street)
        out.writeString(city)
        out.writeString(cityId)
        out.writeString(house)
        out.writeString(floor)
        out.writeString(apartment)
        out.writeInt(if (isDefault) 1 else 0)

        // Flag 0 means nothing more is written for geo; flag 1 means latitude and longitude follow
        // inline, matching the check in createFromParcel.
        if (geo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            geo.writeToParcel(out, flags)
        }
        out.writeInt(if (isPrivateHouse) 1 else 0)
    }

    data class SavedAddressGeoUi(
        val latitude: Double,
        val longitude: Double
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(latitude)
            out.writeDouble(longitude)
        }

        companion object {
            @JvmField
            val CREATOR = GeoCreator()
        }

        class GeoCreator : Parcelable.Creator<SavedAddressGeoUi> {

            /**
             * Latitude is read before longitude, as writeToParcel writes them; swapping only one
             * side would exchange the coordinates without any error.
             */
            override fun createFromParcel(parcel: Parcel): SavedAddressGeoUi {

                return SavedAddressGeoUi(
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SavedAddressGeoUi?>(size)
        }
    }
}
