/*
 * Reads and writes a feedback response as a JSON object with the keys reviews, count and
 * rating_and_stars, and maps the last key to the rating property. Each value goes through its own
 * adapter, fetched once from Moshi at construction, so review parsing and rating parsing run
 * nested inside this adapter. fromJson and toJson use the same keys, so written output reads back
 * into the same fields.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FeedbackResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedbackResponse>() {
    /**
     * The order of the keys fixes the indices that selectName returns in fromJson: reviews is 0,
     * count is 1 and rating_and_stars is 2.
     */
    private val options = JsonReader.Options.of("reviews", "count", "rating_and_stars")

    private val reviewsAdapter = moshi.adapter<List<Review>>(
        Types.newParameterizedType(List::class.java, Review::class.java), emptySet<Annotation>(),
        "reviews",
    )

    private val countAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet<Annotation>(),
        "count",
    )

    private val ratingAdapter =
        moshi.adapter<Rating?>(Rating::class.java, emptySet<Annotation>(), "rating")

    override fun fromJson(reader: JsonReader): FeedbackResponse {
        var reviews: List<Review>? = null
        var count: Int? = null
        var rating: Rating? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviews = reviewsAdapter.fromJson(reader)
                1 -> {
                    count = countAdapter.fromJson(reader)
                }

                2 -> {
                    rating = ratingAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume a name it fails to match, so this branch skips
                    // the name and then its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedbackResponse(reviews, count, rating)
    }

    override fun toJson(writer: JsonWriter, value: FeedbackResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value.reviews)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.name("rating_and_stars")
        ratingAdapter.toJson(writer, value.rating)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(38)
        builder.append("GeneratedJsonAdapter(").append("FeedbackResponse").append(')')
        return builder.toString()
    }
}
