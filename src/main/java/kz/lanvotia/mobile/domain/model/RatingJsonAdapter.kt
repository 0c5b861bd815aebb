/*
 * Reads and writes a rating block as a JSON object. The key rating becomes the float ratingValue,
 * and stars_one to stars_five become five nullable Int counts. One float adapter and one shared
 * Int adapter are fetched from Moshi at construction and reused for every field. Keys missing from
 * the input leave their field null, and unknown keys are skipped.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
    /**
     * The position of each key here is the selectName result handled in fromJson, so rating is 0
     * and stars_one to stars_five are 1 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rating",
        "stars_one",
        "stars_two",
        "stars_three",
        "stars_four",
        "stars_five",
    )

    private val ratingValueAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet<Annotation>(),
        "ratingValue",
    )

    /**
     * Shared by all five star counts; the starsOne label appears only in lookup error messages.
     */
    private val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "starsOne",
    )

    override fun fromJson(reader: JsonReader): Rating {
        var ratingValue: Float? = null
        var starsOne: Int? = null
        var starsTwo: Int? = null
        var starsThree: Int? = null
        var starsFour: Int? = null
        var starsFive: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ratingValue = ratingValueAdapter.fromJson(reader)
                }

                1 -> {
                    // Moshi's Int adapter throws on a fractional number such as 2.5 or on a number
                    // beyond Int range, and the exception aborts the whole rating read.
                    starsOne = integerAdapter.fromJson(reader)
                }

                2 -> {
                    starsTwo = integerAdapter.fromJson(reader)
                }

                3 -> {
                    starsThree = integerAdapter.fromJson(reader)
                }

                4 -> {
                    starsFour = integerAdapter.fromJson(reader)
                }

                5 -> {
                    starsFive = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Rating(
            ratingValue,
            starsOne,
            starsTwo,
            starsThree,
            starsFour,
            starsFive,
        )
    }

    override fun toJson(writer: JsonWriter, value: Rating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order and under the same keys as they are read. When
        // serializeNulls is off on the writer, a null count has its name dropped instead of being
        // written as null.
        writer.beginObject()
        writer.name("rating")
        ratingValueAdapter.toJson(writer, value.ratingValue)
        writer.name("stars_one")
        integerAdapter.toJson(writer, value.starsOne)
        writer.name("stars_two")
        integerAdapter.toJson(writer, value.starsTwo)
        writer.name("stars_three")
        integerAdapter.toJson(writer, value.starsThree)
        writer.name("stars_four")
        integerAdapter.toJson(writer, value.starsFour)
        writer.name("stars_five")
        integerAdapter.toJson(writer, value.starsFive)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(28)
        builder.append("GeneratedJsonAdapter(").append("Rating").append(')')
        return builder.toString()
    }
}
