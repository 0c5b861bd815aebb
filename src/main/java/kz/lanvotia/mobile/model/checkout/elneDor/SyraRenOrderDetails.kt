/*
 * Describes an order's city, delivery, goods, order number and total sum, decoded from JSON and
 * moved between Android components as a Parcelable. writeToParcel and SyraRenOrderDetailsCreator
 * share one field order. Each nullable object or number is preceded by an int flag, 0 for null and
 * 1 for present.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenOrderDetails(
  @Json(name = "city") val city: String? = null,
  @Json(name = "delivery") val delivery: SyraRenDeliveryDetails?,
  @Json(name = "goods") val goods: List<SyraRenGood>?,
  @Json(name = "orderNumber") val orderNumber: String? = null,
  @Json(name = "totalSum") val totalSum: Int?
) : Parcelable {
  override fun describeContents() = 0

  /**
   * Example: two goods and no total sum write city, the delivery flag and data, then 1, 2, both
   * goods, orderNumber and a lone 0.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(city)
      if (delivery == null) {writeInt(0)} else {
        writeInt(1)
        delivery.writeToParcel(this, flags)
      }
      if (goods == null) {writeInt(0)} else {
        writeInt(1)
        writeInt(goods.size)
        goods.forEach { it.writeToParcel(this, flags) }
      }
      writeString(orderNumber)
      if (totalSum == null) {writeInt(0)} else {
        writeInt(1)
        writeInt(totalSum)
      }
    }
  }

  class SyraRenOrderDetailsCreator : Parcelable.Creator<SyraRenOrderDetails> {
    override fun newArray(size: Int): Array<SyraRenOrderDetails?> = arrayOfNulls(size)

    /**
     * Reads fields in the same order writeToParcel wrote them. The size int fixes how many goods
     * are read, and any mismatch would misalign every later field.
     */
    override fun createFromParcel(parcel: Parcel): SyraRenOrderDetails {
      return SyraRenOrderDetails(
          city = parcel.readString(),
          delivery = if (parcel.readInt() == 0) null else {
            SyraRenDeliveryDetails.CREATOR.createFromParcel(parcel)
          },
          goods = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val goods = ArrayList<SyraRenGood>(size)
            repeat(size) {
              goods.add(SyraRenGood.CREATOR.createFromParcel(parcel))
            }
            goods
          },
          orderNumber = parcel.readString(),
          totalSum = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SyraRenOrderDetails> = SyraRenOrderDetailsCreator()
  }
}
