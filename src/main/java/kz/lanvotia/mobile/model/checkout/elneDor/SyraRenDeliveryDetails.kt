/*
 * Carries a delivery address and type, parsed from JSON by Moshi and passed between Android
 * components as a Parcelable. writeToParcel writes address then type, and the creator reads them
 * back in that same order, so the two must change together.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenDeliveryDetails(
    @Json(name = "address") val address: String?,
    @Json(name = "type") val type: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyraRenDeliveryDetails> = DeliveryDetailsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.address)
        out.writeString(this.type)
    }

    class DeliveryDetailsCreator : Parcelable.Creator<SyraRenDeliveryDetails> {
        override fun createFromParcel(parcel: Parcel): SyraRenDeliveryDetails {
            return SyraRenDeliveryDetails(
                address = parcel.readString(),
                type = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SyraRenDeliveryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
