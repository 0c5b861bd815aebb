// Stand-in for Google Pay's requests and payment data (com.google.android.gms:play-services-wallet,
// refused by the registry): each holds the JSON it was made from.
package com.google.android.gms.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

class IsReadyToPayRequest private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}

// Payment data is a safe parcel (its JSON), as the wallet's result parser reads it back from bytes.
class PaymentData private constructor(private val json: String) : AbstractSafeParcelable() {
    fun toJson(): String = json

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json)

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentData = PaymentData(json)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(source: Parcel) = PaymentData(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PaymentData>(size)
        }
    }
}
