/*
 * Carries a list of products, each with merchant, quantity and SKU, plus a grand total string,
 * through an Android Parcel. writeToParcel puts a product count first, then each product's fields,
 * then the total. The secondary constructor reads them back in that same order and hands each
 * product to the nested CREATOR. Both CREATOR companions are what the Parcelable framework calls
 * to rebuild instances.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change.model

import android.os.Parcel
import android.os.Parcelable

class OrderDetailsChangeDeliveryParam(
    val products: List<DeliveryProducts>,
    val grandTotalSum: String
) : Parcelable {

    constructor(`in`: Parcel) : this(
        mutableListOf<DeliveryProducts>().apply {
            // The count written first by writeToParcel tells how many product records follow; a
            // count of zero yields an empty list.
            val size = `in`.readInt()
            for (i in 0 until size) {
                add(DeliveryProducts.CREATOR.createFromParcel(`in`))
            }
        },
        `in`.readString()!!
    )

    /**
     * Field order here must match the Parcel constructor exactly, because a Parcel is read back by
     * position, not by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(products.size)
        products.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(grandTotalSum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailsChangeDeliveryParam> {
        override fun createFromParcel(`in`: Parcel): OrderDetailsChangeDeliveryParam {
            return OrderDetailsChangeDeliveryParam(`in`)
        }

        override fun newArray(size: Int): Array<OrderDetailsChangeDeliveryParam?> {
            return arrayOfNulls(size)
        }
    }

    class DeliveryProducts(
        val merchant: String,
        val quantity: Int,
        val sku: String
    ) : Parcelable {

        constructor(`in`: Parcel) : this(
            `in`.readString()!!,
            `in`.readInt(),
            `in`.readString()!!
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(merchant)
            out.writeInt(quantity)
            out.writeString(sku)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeliveryProducts> {
            override fun createFromParcel(`in`: Parcel): DeliveryProducts {
                return DeliveryProducts(`in`)
            }

            override fun newArray(size: Int): Array<DeliveryProducts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
