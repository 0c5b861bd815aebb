/*
 * Holds one loan as parsed from JSON and lets it move between Android components as a Parcelable.
 * writeToParcel lays the fields out in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, because a Parcel has one read cursor and carries no field names. Nested
 * objects are written by their own writeToParcel and read back by their own creators, so each
 * nested type must read exactly what it wrote.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenLoan(
    @Json(name = "id")
    val id: String?,
    @Json(name = "contractDate")
    val contractDate: Date?,
    @Json(name = "contractNumber")
    val contractNumber: String?,
    @Json(name = "createdAt")
    val createdAt: Date?,
    @Json(name = "documents")
    val documents: List<ApplicationDocument>?,
    @Json(name = "currentPlanPayment")
    val currentPaymentPlan: CurrentPaymentPlan?,
    @Json(name = "fullPaymentKey")
    val fullPaymentKey: String?,
    @Json(name = "loanDebt")
    val loanDebt: Double?,
    @Json(name = "loanDetails")
    val loanDetails: SyraRenLoanDetails?,
    @Json(name = "orderDetails")
    val orderDetails: SyraRenOrderDetails?,
    @Json(name = "planPayments")
    val paymentPlans: List<CurrentPaymentPlan>?,
    @Json(name = "status")
    val status: String?
) : Parcelable {
    /**
     * 0 marks the contents as holding no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // writeSerializable and writeString carry null themselves, so these fields need no
            // presence flag.
            writeSerializable(contractDate)
            writeString(contractNumber)
            writeSerializable(createdAt)
            // Nullable objects, lists and the Double get a leading flag: 0 alone for null, or 1
            // followed by the value. A list of two documents writes 1, 2, then both documents,
            // while a null list writes just 0.
            if (documents == null) writeInt(0) else {
                writeInt(1)
                writeInt(documents.size)
                documents.forEach { it.writeToParcel(this, flags) }
            }
            if (currentPaymentPlan == null) writeInt(0) else {
                writeInt(1)
                currentPaymentPlan.writeToParcel(this, flags)
            }
            writeString(fullPaymentKey)
            if (loanDebt == null) writeInt(0) else {
                writeInt(1)
                writeDouble(loanDebt)
            }
            if (loanDetails == null) writeInt(0) else {
                writeInt(1)
                loanDetails.writeToParcel(this, flags)
            }
            if (orderDetails == null) writeInt(0) else {
                writeInt(1)
                orderDetails.writeToParcel(this, flags)
            }
            if (paymentPlans == null) writeInt(0) else {
                writeInt(1)
                writeInt(paymentPlans.size)
                paymentPlans.forEach { it.writeToParcel(this, flags) }
            }
            writeString(status)
        }
    }

    companion object CREATOR : Parcelable.Creator<SyraRenLoan> {
        override fun createFromParcel(parcel: Parcel): SyraRenLoan {
            // Reads must mirror writeToParcel one for one, or every later field is misread. For
            // lists the first readInt is the flag and the second is the size, so those two calls
            // must stay in that order.
            val id = parcel.readString()
            // readSerializable returns a Serializable, which is cast back to Date; a null written
            // above comes back null and passes the nullable cast.
            val contractDate = parcel.readSerializable() as Date?
            val contractNumber = parcel.readString()
            val createdAt = parcel.readSerializable() as Date?
            val documents = if (parcel.readInt() == 0) null else (0 until parcel.readInt())
                .map { ApplicationDocument.CREATOR.createFromParcel(parcel) }
            // The plan is read with the creator that parcelableCreator finds for
            // CurrentPaymentPlan, which must consume exactly what CurrentPaymentPlan.writeToParcel
            // wrote.
            val currentPaymentPlan = if (parcel.readInt() == 0) null else
                parcelableCreator<CurrentPaymentPlan>().createFromParcel(parcel)
            val fullPaymentKey = parcel.readString()
            val loanDebt = if (parcel.readInt() == 0) null else parcel.readDouble()
            val loanDetails = if (parcel.readInt() == 0) null else
                SyraRenLoanDetails.CREATOR.createFromParcel(parcel)
            val orderDetails = if (parcel.readInt() == 0) null else
                SyraRenOrderDetails.CREATOR.createFromParcel(parcel)
            val paymentPlans = if (parcel.readInt() == 0) null else (0 until parcel.readInt())
                .map { parcelableCreator<CurrentPaymentPlan>().createFromParcel(parcel) }
            val status = parcel.readString()
            return SyraRenLoan(
                id, contractDate, contractNumber, createdAt, documents, currentPaymentPlan,
                fullPaymentKey, loanDebt, loanDetails, orderDetails, paymentPlans, status
            )
        }

        /**
         * Presizes an array for Parcel; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SyraRenLoan?>(size)
    }
}
