/*
 * Reads and writes a GetPromotionsResponse as a JSON object with the keys "promotions",
 * "selectedGift" and "selectedSet". fromJson decodes the list with promotionsAdapter and both maps
 * with the shared mapAdapter. It also keeps a bit mask of which optional map keys were seen. When
 * both were seen it calls the constructor directly; otherwise it reflectively calls the
 * constructor that takes that mask, so the class supplies its own values for absent keys.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import java.lang.reflect.Constructor

class GetPromotionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPromotionsResponse>() {

    /**
     * The index order here is what the when branches in fromJson test: 0 promotions, 1
     * selectedGift, 2 selectedSet.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("promotions", "selectedGift", "selectedSet")

    private val promotionsAdapter =
        moshi.adapter<List<Promotion>>(
            Types.newParameterizedType(
                List::class.java,
                Promotion::class.java,
            ),
            emptySet(),
            "promotions",
        )

    /**
     * Serves both selectedGift and selectedSet, which share the same map type.
     */
    private val mapAdapter =
        moshi.adapter<Map<String, PromotionUIModel>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                PromotionUIModel::class.java,
            ),
            emptySet(),
            "selectedGift",
        )

    /**
     * Looked up on the first fromJson that lacks an optional key and reused after that; at worst
     * two threads each do the lookup and store an equal result.
     */
    @Volatile
    private var cachedConstructor: Constructor<GetPromotionsResponse>? = null

    override fun fromJson(reader: JsonReader): GetPromotionsResponse {
        var promotions: List<Promotion>? = null
        var promotionUiModels: Map<String, PromotionUIModel>? = null
        var secondaryPromotionUiModels: Map<String, PromotionUIModel>? = null
        // All bits start set; bit value 2 is cleared for selectedGift and 4 for selectedSet, and
        // bit 0 is never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null promotions fails here with unexpectedNull; an absent one
                    // fails after the loop with missingProperty.
                    promotions = promotionsAdapter.fromJson(reader) ?: throw unexpectedNull("promotions", "promotions", reader)
                }
                1 -> {
                    promotionUiModels = mapAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of the class's default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    secondaryPromotionUiModels = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 2 and 4 cleared, so both maps were present; with only selectedGift,
        // mask0 is -1 and ~2 = -3.
        if (mask0 == -7) {
            return GetPromotionsResponse(
                promotions = promotions ?: throw missingProperty("promotions", "promotions", reader),
                promotionUiModels = promotionUiModels,
                secondaryPromotionUiModels = secondaryPromotionUiModels,
            )
        } else {
            // With mask0 = -3, bit 4 stays set, so secondaryPromotionUiModels takes the class's
            // default; the trailing null fills the marker parameter.
            val localConstructor = cachedConstructor ?: GetPromotionsResponse::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
            return localConstructor.newInstance(
                promotions ?: throw missingProperty("promotions", "promotions", reader),
                promotionUiModels,
                secondaryPromotionUiModels,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetPromotionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.name("selectedGift")
        mapAdapter.toJson(writer, value.promotionUiModels)
        writer.name("selectedSet")
        mapAdapter.toJson(writer, value.secondaryPromotionUiModels)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetPromotionsResponse").append(')')
    }
}
