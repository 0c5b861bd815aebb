/*
 * Converts AddCartPromotionToCartRequest to and from JSON for Moshi. fromJson reads cityId, id and
 * promotion through two child adapters, clearing one mask bit for each key it sees. When all three
 * keys appeared it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, which is looked up once by reflection and kept in constructorRef.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AddCartPromotionToCartRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCartPromotionToCartRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "cityId",
        "id",
        "promotion"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(),
        "cityId")

    private val promotionAdapter: JsonAdapter<ProductWithRelatedEntities.ChosenPromotion?> =
        moshi.adapter(ProductWithRelatedEntities.ChosenPromotion::class.java, setOf<Annotation>(), "promotion")

    /**
     * Volatile, so the cached constructor is visible across threads; a race on first use just
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddCartPromotionToCartRequest>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("AddCartPromotionToCartRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddCartPromotionToCartRequest {
        var cityId: String? = null
        var id: String? = null
        var promotion: ProductWithRelatedEntities.ChosenPromotion? = null
        // Bits 0, 1 and 2 stand for cityId, id and promotion, and each starts set, meaning "take
        // the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    promotion = promotionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 has the low three bits cleared, so this path needs every key to be present.
        // With cityId absent, the mask stays 0xFFFFFFF9 and the defaults constructor supplies null
        // for it.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            AddCartPromotionToCartRequest(
                cityId = cityId,
                id = id,
                promotion = promotion
            )
        } else {
            // Some defaulted properties were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<AddCartPromotionToCartRequest> =
                this.constructorRef ?:
                AddCartPromotionToCartRequest::class.java.getDeclaredConstructor(
                    String::class.java,String::class.java,ProductWithRelatedEntities.ChosenPromotion::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask goes after the three properties, followed by a null marker, matching the
            // parameter list given to getDeclaredConstructor.
            localConstructor.newInstance(
                cityId,
                id,
                promotion,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddCartPromotionToCartRequest?) {
        // Null values are refused; wrap the adapter with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always written, and the writer's serializeNulls setting decides
        // whether null pairs appear.
        writer.name("cityId")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value.promotion)
        writer.endObject()
    }
}
