/*
 * Converts BioDataVerificationResult to and from JSON with the keys "bioDataType", "comment" and
 * "status". Because comment has a constructor default, fromJson records in a bit mask whether the
 * "comment" key appeared. If it did, the primary constructor is called directly. If it did not,
 * the Kotlin defaults constructor is found once by reflection, cached, and called with the mask so
 * that it applies the default.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BioDataVerificationResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BioDataVerificationResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bioDataType", "comment", "status")

    private val bioDataTypeAdapter: JsonAdapter<BioDataType?> =
        moshi.adapter<BioDataType>(BioDataType::class.java, emptySet(), "bioDataType")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "comment")

    private val statusAdapter: JsonAdapter<BioDataStatus?> = moshi.adapter<BioDataStatus>(
        BioDataStatus::class.java, emptySet(), "status")

    @Volatile
    private var constructorCache: Constructor<BioDataVerificationResult>? = null

    override fun fromJson(reader: JsonReader): BioDataVerificationResult {
        var bioDataType: BioDataType? = null
        var comment: String? = null
        var status: BioDataStatus? = null
        // -1 sets every bit; bit 1 stands for comment, the second constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bioDataType = bioDataTypeAdapter.fromJson(reader)
                1 -> {
                    comment = commentAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1, giving -3; a JSON null for comment still
                    // counts as present.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the value was read; otherwise the defaults constructor fills it in.
        if (mask == 0xfffffffd.toInt()) {
            return BioDataVerificationResult(
                bioDataType = bioDataType,
                comment = comment,
                status = status,
            )
        } else {
            // Example: input without "comment" leaves mask at -1, and the set bit 1 tells this
            // constructor to use comment's default of null. Its signature is the three fields, the
            // Int mask and the marker type, which is passed null below.
            val localConstructor: Constructor<BioDataVerificationResult> = this.constructorCache ?:
                BioDataVerificationResult::class.java.getDeclaredConstructor(BioDataType::class.java,
                String::class.java, BioDataStatus::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
                bioDataType,
                comment,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BioDataVerificationResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bioDataType")
        bioDataTypeAdapter.toJson(writer, value.bioDataType)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BioDataVerificationResult").append(')')
    }
}
