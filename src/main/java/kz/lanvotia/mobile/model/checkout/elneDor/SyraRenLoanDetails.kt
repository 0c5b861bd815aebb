/*
 * Carries the amounts and product terms of one loan and copies them through a Parcel field by
 * field. writeToParcel and CREATOR.createFromParcel walk the nine properties in the same order.
 * Each nullable Int goes as a 0/1 presence flag followed by the value, while strings are written
 * directly because Parcel strings may be null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Amounts are whole Ints here, while SyraRenLoan.loanDebt is a Double.
 */
@JsonClass(generateAdapter = true)
class SyraRenLoanDetails(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "fee")
    val fee: Int?,
    @Json(name = "monthlyPayment")
    val monthlyPayment: Int?,
    @Json(name = "overpayment")
    val overpayment: Int?,
    @Json(name = "payType")
    val payType: String?,
    @Json(name = "productType")
    val productType: String?,
    @Json(name = "productCode")
    val productCode: String?,
    @Json(name = "term")
    val term: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // With amount null and fee 500, the parcel starts 0, then the currency string, then 1,
            // 500.
            if (amount == null) writeInt(0) else {
                writeInt(1)
                writeInt(amount)
            }
            writeString(currency)
            if (fee == null) writeInt(0) else {
                writeInt(1)
                writeInt(fee)
            }
            if (monthlyPayment == null) writeInt(0) else {
                writeInt(1)
                writeInt(monthlyPayment)
            }
            if(overpayment == null) writeInt(0) else {
                writeInt(1)
                writeInt(overpayment)
            }
            writeString(payType)
            writeString(productType)
            writeString(productCode)
            if (term == null) writeInt(0) else {
                writeInt(1)
                writeInt(term)
            }
        }
    }

    /**
     * The companion is named CREATOR so the Android framework can find it as the static field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SyraRenLoanDetails> {
        override fun createFromParcel(parcel: Parcel): SyraRenLoanDetails {
            // Each flagged Int costs two reads when present and one when absent, so any change to
            // a field's layout has to be made on both sides.
            val amount = if (parcel.readInt() == 0) null else parcel.readInt()
            val currency = parcel.readString()
            val fee = if (parcel.readInt() == 0) null else parcel.readInt()
            val monthlyPayment = if (parcel.readInt() == 0) null else parcel.readInt()
            val overPayment = if (parcel.readInt() == 0) null else parcel.readInt()
            val payType = parcel.readString()
            val productType = parcel.readString()
            val productCode = parcel.readString()
            val term = if (parcel.readInt() == 0) null else parcel.readInt()
            // Arguments are positional; the local named overPayment fills the overpayment
            // property.
            return SyraRenLoanDetails(
                amount,
                currency,
                fee,
                monthlyPayment,
                overPayment,
                payType,
                productType,
                productCode,
                term
            )
        }

        /**
         * Presizes an array for Parcel, with all entries null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SyraRenLoanDetails?>(size)
    }
}
