/*
 * Reads and writes a review as a JSON object of fourteen keys, passing each value to one of six
 * adapters fetched from Moshi at construction. Nested values reuse other adapters: reactions
 * through the adapter Moshi resolves for Reaction, media as a list of Media items, and product
 * through whatever Moshi supplies for FeedbackProduct. fromJson collects values into local
 * variables in any key order, skips unknown keys and builds the Review once the object closes, so
 * absent keys stay null. toJson writes the same keys back in a fixed order.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

internal class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {
    /**
     * The position of each key is the index handled in fromJson, from id at 0 to media at 13.
     * Adding or reordering keys requires matching changes to the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader
            .Options
            .of(
                "id",
                "tdid",
                "text",
                "advantages",
                "disadvantages",
                "order_id",
                "full_name",
                "status",
                "created_at",
                "updated_at",
                "rating",
                "product",
                "reactions",
                "media",
            )

    /**
     * Used for all eight string fields; the id label shows up only in lookup error messages.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "id",
    )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered, or this lookup throws and the adapter cannot be constructed. The same adapter
     * serves created_at and updated_at.
     */
    private val dateAdapter = moshi.adapter<Date?>(
        Date::class.java,
        emptySet<Annotation>(),
        "createdAt",
    )

    private val floatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet<Annotation>(),
        "rating",
    )

    private val feedbackProductAdapter =
        moshi.adapter<FeedbackProduct?>(FeedbackProduct::class.java, emptySet<Annotation>(), "feedbackProduct")

    private val reactionAdapter =
        moshi.adapter<Reaction?>(Reaction::class.java, emptySet<Annotation>(), "reactions")

    /**
     * Built from a parameterized List<Media> type, so Moshi's collection adapter reads each
     * element through the Media adapter.
     */
    private val mediaListAdapter = moshi.adapter<List<Media>?>(
        Types.newParameterizedType(
            List::class.java,
            Media::class.java,
        ),
        emptySet<Annotation>(),
        "media",
    )

    /**
     * Every local variable starts null and is assigned only when its key appears; if a key appears
     * twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): Review {
        var id: String? = null
        var tdid: String? = null
        var text: String? = null
        var advantages: String? = null
        var disadvantages: String? = null
        var orderId: String? = null
        var fullName: String? = null
        var status: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var rating: Float? = null
        var feedbackProduct: FeedbackProduct? = null
        var reactions: Reaction? = null
        var media: List<Media>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped whole, nested objects and arrays included, so
                    // parsing continues with the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                }

                1 -> tdid = stringAdapter.fromJson(reader)

                2 -> text = stringAdapter.fromJson(reader)

                3 -> {
                    advantages = stringAdapter.fromJson(reader)
                }

                4 -> disadvantages = stringAdapter.fromJson(reader)

                5 -> {
                    orderId = stringAdapter.fromJson(reader)
                }

                6 -> {
                    fullName = stringAdapter.fromJson(reader)
                }

                7 -> status = stringAdapter.fromJson(reader)

                8 -> {
                    createdAt = dateAdapter.fromJson(reader)
                }

                9 -> {
                    updatedAt = dateAdapter.fromJson(reader)
                }

                10 -> {
                    // The review's own rating is a Float, so a value such as 4.5 is kept, unlike
                    // the Int star counts in Rating.
                    rating = floatAdapter.fromJson(reader)
                }

                11 -> {
                    feedbackProduct = feedbackProductAdapter.fromJson(reader)
                }

                12 -> {
                    reactions = reactionAdapter.fromJson(reader)
                }

                13 -> media = mediaListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Review(
            id,
            tdid,
            text,
            advantages,
            disadvantages,
            orderId,
            fullName,
            status,
            createdAt,
            updatedAt,
            rating,
            feedbackProduct,
            reactions,
            media,
        )
    }

    override fun toJson(writer: JsonWriter, value: Review?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output keys match the input names, so a Review written here reads back into the same
        // fields.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tdid")
        stringAdapter.toJson(writer, value.tdid)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("advantages")
        stringAdapter.toJson(writer, value.advantages)
        writer.name("disadvantages")
        stringAdapter.toJson(writer, value.disadvantages)
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)
        writer.name("product")
        feedbackProductAdapter.toJson(writer, value.feedbackProduct)
        writer.name("reactions")
        reactionAdapter.toJson(writer, value.reactions)
        writer.name("media")
        mediaListAdapter.toJson(writer, value.media)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 28 is the exact label length: 21 + 6 for Review + 1.
        val builder = StringBuilder(28)
        builder.append("GeneratedJsonAdapter(").append("Review").append(')')
        return builder.toString()
    }
}
