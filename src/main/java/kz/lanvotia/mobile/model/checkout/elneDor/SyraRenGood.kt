/*
 * Describes one good with code, image, name, price and quantity, read from JSON by Moshi and moved
 * through Android Parcels. Strings go into the parcel as they are, while each nullable Int is
 * preceded by a flag.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenGood(
    @Json(name = "code") val code: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: Int?,
    @Json(name = "quantity") val quantity: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyraRenGood> = GoodCreator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.image)
        out.writeString(this.name)
        // Parcel has no nullable int, so a 0 flag marks null and a 1 flag is followed by the
        // value; price 250 writes 1 then 250, and a null price writes just 0.
        if (this.price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.price)
        }

        if (this.quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.quantity)
        }
    }
    class GoodCreator : Parcelable.Creator<SyraRenGood> {
        /**
         * Named arguments are evaluated in written order, so each flag is read right before its
         * value, matching writeToParcel; a 0 flag skips the value read.
         */
        override fun createFromParcel(parcel: Parcel) = SyraRenGood(
            code = parcel.readString(),
            image = parcel.readString(),
            name = parcel.readString(),
            price = if (parcel.readInt() == 0) null else parcel.readInt(),
            quantity =  if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<SyraRenGood?> {
            return arrayOfNulls(size)
        }
    }
}
