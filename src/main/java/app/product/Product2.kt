/*
 * Product line serialized by Gson under the SerializedName keys; when a Kotlin caller omits them,
 * brand defaults to "Tess" and quantity to 1.
 */
package app.product

import com.google.gson.annotations.SerializedName

class Product2(
    @SerializedName("brand") private val brand: String = "Tess",
    @SerializedName("category") private val category: String,
    @SerializedName("model") private val model: String,
    @SerializedName("quantity") private val quantity: Int = 1,
    @SerializedName("price") private val price: Long,
)
