package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** A merchant's name in the SDK's languages. */
data class Name(
    @SerializedName("ru")
    val ru: String? = null,
    @SerializedName("kz")
    val kz: String? = null,
)
