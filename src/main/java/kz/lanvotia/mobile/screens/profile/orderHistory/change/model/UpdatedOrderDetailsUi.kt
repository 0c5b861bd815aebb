/*
 * Holds a chosen delivery date and slot time and moves them through a Parcel. The date is written
 * as a Serializable before the slot string, and createFromParcel reads them back in that same
 * order.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class UpdatedOrderDetailsUi(
    val slotTime: String,
    val date: Date,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UpdatedOrderDetailsUi> {

        /**
         * Named arguments let the reads follow the write order rather than the constructor's
         * parameter order.
         */
        override fun createFromParcel(parcel: Parcel): UpdatedOrderDetailsUi {
            return UpdatedOrderDetailsUi(
                date = parcel.readSerializable() as Date,
                slotTime = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UpdatedOrderDetailsUi?> {
            return arrayOfNulls(size)
        }

        /**
         * The date is the moment the companion object is first initialized, not a fixed value.
         */
        val EMPTY: UpdatedOrderDetailsUi = UpdatedOrderDetailsUi(
            slotTime = "",
            date = Date(),
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        out.writeString(slotTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
