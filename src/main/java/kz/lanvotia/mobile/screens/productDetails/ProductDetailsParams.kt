/*
 * Carries optional search-analytics data for the product details screen across Parcel boundaries.
 * The outer writer puts an int presence flag first and, when data exists, the nested object's
 * fields after it. The outer Creator reads that flag and hands the rest of the parcel to
 * AlgoliaAnalytics.CREATOR. Reads must follow the exact write order (queryId, indexName, objectId,
 * position, eventName, userToken), or every later field is misread.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.os.Parcel
import android.os.Parcelable

public class ProductDetailsParams(
    @JvmField public val algoliaAnalytics: AlgoliaAnalytics?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val analytics = algoliaAnalytics
        // The flag 0 tells the outer Creator to return params with null analytics and read nothing
        // more.
        if (analytics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            analytics.writeToParcel(out, flags)
        }
    }

    public class AlgoliaAnalytics(
        @JvmField public val position: Int,
        @JvmField public val queryId: String?,
        @JvmField public val indexName: String?,
        @JvmField public val objectId: String,
        @JvmField public val eventName: String?,
        @JvmField public val userToken: String?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(queryId)
            out.writeString(indexName)
            out.writeString(objectId)
            // Position is written between objectId and eventName rather than in constructor order,
            // so the Creator reads it at that same point.
            out.writeInt(position)
            out.writeString(eventName)
            out.writeString(userToken)
        }

        public class Creator : Parcelable.Creator<AlgoliaAnalytics> {
            override fun createFromParcel(parcel: Parcel): AlgoliaAnalytics {
                val queryId = parcel.readString()
                val indexName = parcel.readString()
                val objectId = parcel.readString()
                val position = parcel.readInt()
                val eventName = parcel.readString()
                val userToken = parcel.readString()
                // If null was stored for objectId, the !! throws a NullPointerException here.
                return AlgoliaAnalytics(position, queryId, indexName, objectId!!, eventName, userToken)
            }

            override fun newArray(size: Int): Array<AlgoliaAnalytics?> = arrayOfNulls(size)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<AlgoliaAnalytics> = Creator()

            init {
                // An empty instance is built when the class loads and is not kept.
                AlgoliaAnalytics(0, null, null, "", null, null)
            }
        }
    }

    public class Creator : Parcelable.Creator<ProductDetailsParams> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsParams {
            // The presence flag is consumed before delegating, so the nested Creator starts
            // reading at queryId.
            return ProductDetailsParams(
                if (parcel.readInt() == 0) null else AlgoliaAnalytics.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductDetailsParams?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductDetailsParams> = Creator()
    }
}
