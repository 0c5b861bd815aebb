/*
 * Reads and writes a reaction as a JSON object. The likes and dislikes keys share one Int adapter,
 * and your_reaction fills yourReaction through a string adapter. Both adapters are fetched once
 * from Moshi at construction. fromJson fills local variables in whatever order the keys appear and
 * builds the object only after the closing brace.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ReactionJsonAdapter(moshi: Moshi) : JsonAdapter<Reaction>() {
    /**
     * The positions here give the indices matched in fromJson: likes is 0, dislikes is 1 and
     * your_reaction is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("likes", "dislikes", "your_reaction")

    private val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "likes",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "yourReaction",
    )

    override fun fromJson(reader: JsonReader): Reaction {
        var likes: Int? = null
        var dislikes: Int? = null
        var yourReaction: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    likes = integerAdapter.fromJson(reader)
                }

                1 -> dislikes = integerAdapter.fromJson(reader)

                2 -> {
                    yourReaction = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // For input such as {"likes": 3, "extra": [1, 2]}, extra is unmatched, so its
                    // name and its array are both skipped. The result has likes set to 3 and the
                    // other fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Reaction(likes, dislikes, yourReaction)
    }

    override fun toJson(writer: JsonWriter, value: Reaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        integerAdapter.toJson(writer, value.likes)
        writer.name("dislikes")
        integerAdapter.toJson(writer, value.dislikes)
        writer.name("your_reaction")
        stringAdapter.toJson(writer, value.yourReaction)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(30)
        builder.append("GeneratedJsonAdapter(").append("Reaction").append(')')
        return builder.toString()
    }
}
