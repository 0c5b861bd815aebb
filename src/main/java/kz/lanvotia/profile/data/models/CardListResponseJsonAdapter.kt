/*
 * Moshi adapter for CardListResponse. It reads the single "cards" key and records in a bit mask
 * whether that key was present. If it was, the plain constructor is called. If it was not, a
 * constructor found by reflection is called with the mask so that Kotlin applies the parameter
 * default. That reflective constructor is cached in constructorRef for later calls.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class CardListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val cardsAdapter: JsonAdapter<List<CardsResponse>?> =
            moshi.adapter<List<CardsResponse>?>(Types.newParameterizedType(List::class.java,
            CardsResponse::class.java), emptySet(), "cards")

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CardListResponse").append(')') }

    /**
     * Cached reflective constructor. It is Volatile so other threads see it once set; two threads
     * racing may each look it up, which gives the same result.
     */
    @Volatile
    private var constructorRef: Constructor<CardListResponse>? = null

    public override fun fromJson(reader: JsonReader): CardListResponse {
        var cards: List<CardsResponse>? = null
        // Bit 0 stands for "cards". It starts set (-1 is all bits set) and is cleared once the key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = cardsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so "cards" was present, even if its value was null, and
        // no default is needed.
        if (mask0 == -2) {
            return CardListResponse(
                cards = cards
            )
        }
        // The reflective constructor takes the list, the int mask and a marker argument. A set bit
        // in the mask makes Kotlin use that parameter's default. For example, if "cards" is
        // absent, the mask stays -1 and cards gets its default of null.
        val localConstructor: Constructor<CardListResponse> = constructorRef ?: CardListResponse::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
            cards,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CardListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }
}
