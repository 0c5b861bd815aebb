/*
 * Models how a purchase is paid, either Broker or a Card carrying a type string, and makes each
 * case Parcelable by hand so it can be stored in a Parcel. Broker writes a single int and, when
 * read back, returns its one shared instance. Card writes only its type string and rebuilds itself
 * from it.
 */
package kz.lanvotia.mobile.broker.screens

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class PaymentType : Parcelable {
    @Keep
    object Broker : PaymentType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Broker> = object : Parcelable.Creator<Broker> {
            override fun createFromParcel(source: Parcel): Broker {
                // The int written by writeToParcel is consumed and discarded, so reading always
                // yields the same Broker object.
                source.readInt()
                return Broker
            }

            override fun newArray(size: Int): Array<Broker?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class Card(
        val type: String
    ) : PaymentType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
        }

        /**
         * Naming the companion CREATOR gives Card the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // This reads back the string written by writeToParcel. A null string throws
                // NullPointerException through !!.
                val values = parcel.readString()!!
                return Card(values)
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }

        }
    }
}
