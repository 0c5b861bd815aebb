/*
 * Carries a document's name and type, read from JSON through Moshi and passed between Android
 * components as a Parcelable, with both strings stored and restored in the order name then type.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApplicationDocument(
  @Json(name = "name") val name: String?,
  @Json(name = "type") val type: String?
) : Parcelable {
  override fun describeContents() = 0

  /**
   * This order is the parcel layout, and createFromParcel must read the strings back in exactly
   * this order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(name)
      writeString(type)
    }
  }

  class ApplicationDocumentCreator : Parcelable.Creator<ApplicationDocument> {
    override fun newArray(size: Int): Array<ApplicationDocument?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) = ApplicationDocument(
        name = parcel.readString(),
        type = parcel.readString()
    )
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ApplicationDocument> = ApplicationDocumentCreator()
  }
}
