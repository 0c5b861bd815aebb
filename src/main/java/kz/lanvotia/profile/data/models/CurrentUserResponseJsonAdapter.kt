/*
 * Converts CurrentUserResponse to and from JSON through Moshi, with delegates fetched once per
 * type at construction. Reading matches each key against a name table and stores the delegate's
 * result in a local variable. Because every property is nullable, anything not found stays null,
 * and the primary constructor is called directly, with no presence mask or reflection. Writing
 * emits all fifteen keys in table order, and the adapter holds no mutable state.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CurrentUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentUserResponse>() {
    /**
     * Each name's index is its branch number in fromJson, so the order here and the when branches
     * must change together; "mcd_verified" fills mcdVerified.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "created", "updated", "roles", "receivers", "firstname", "lastname",
            "patronymic", "email", "phone", "phones", "lang", "tdid",
            "sex", "iin", "mcd_verified",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "created")

    /**
     * Shared by roles and phones.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "roles",
        )

    private val listOfReceiverResponseAdapter: JsonAdapter<List<ReceiverResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReceiverResponse::class.java),
            emptySet(),
            "receivers",
        )

    /**
     * Boxed Boolean type, matching the nullable mcdVerified property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mcdVerified")

    @Suppress("LongMethod", "ComplexMethod")
    override fun fromJson(reader: JsonReader): CurrentUserResponse {
        reader.beginObject()
        var created: String? = null
        var updated: String? = null
        var roles: List<String>? = null
        var receivers: List<ReceiverResponse>? = null
        var firstname: String? = null
        var lastname: String? = null
        var patronymic: String? = null
        var email: String? = null
        var phone: String? = null
        var phones: List<String>? = null
        var lang: String? = null
        var tdid: String? = null
        var sex: String? = null
        var iin: String? = null
        var mcdVerified: Boolean? = null

        // Runs until the object's closing brace. A repeated key is read again and its last value
        // wins, and an absent key leaves its local null, just as a JSON null does.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped with their values, so extra fields never fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> created = stringAdapter.fromJson(reader)
                1 -> updated = stringAdapter.fromJson(reader)
                2 -> roles = listOfStringAdapter.fromJson(reader)
                3 -> receivers = listOfReceiverResponseAdapter.fromJson(reader)
                4 -> firstname = stringAdapter.fromJson(reader)
                5 -> lastname = stringAdapter.fromJson(reader)
                6 -> patronymic = stringAdapter.fromJson(reader)
                7 -> email = stringAdapter.fromJson(reader)
                8 -> phone = stringAdapter.fromJson(reader)
                9 -> phones = listOfStringAdapter.fromJson(reader)
                10 -> lang = stringAdapter.fromJson(reader)
                11 -> tdid = stringAdapter.fromJson(reader)
                12 -> sex = stringAdapter.fromJson(reader)
                13 -> iin = stringAdapter.fromJson(reader)
                14 -> mcdVerified = booleanAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace before building, leaving the reader positioned after this
        // object.
        reader.endObject()
        return CurrentUserResponse(
            created = created,
            updated = updated,
            roles = roles,
            receivers = receivers,
            firstname = firstname,
            lastname = lastname,
            patronymic = patronymic,
            email = email,
            phone = phone,
            phones = phones,
            lang = lang,
            tdid = tdid,
            sex = sex,
            iin = iin,
            mcdVerified = mcdVerified,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CurrentUserResponse?,
    ) {
        // Only a non-null value can be written; nullable use needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written even when a property is null; the writer's serializeNulls setting
        // decides whether such a key appears in the output.
        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)

        writer.name("updated")
        stringAdapter.toJson(writer, value_.updated)

        writer.name("roles")
        listOfStringAdapter.toJson(writer, value_.roles)

        writer.name("receivers")
        listOfReceiverResponseAdapter.toJson(writer, value_.receivers)

        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstname)

        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastname)

        writer.name("patronymic")
        stringAdapter.toJson(writer, value_.patronymic)

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("phones")
        listOfStringAdapter.toJson(writer, value_.phones)

        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)

        writer.name("tdid")
        stringAdapter.toJson(writer, value_.tdid)

        writer.name("sex")
        stringAdapter.toJson(writer, value_.sex)

        writer.name("iin")
        stringAdapter.toJson(writer, value_.iin)

        writer.name("mcd_verified")
        booleanAdapter.toJson(writer, value_.mcdVerified)

        writer.endObject()
    }

    /**
     * Capacity 41 is the length of "GeneratedJsonAdapter(CurrentUserResponse)", which is 21 + 19 +
     * 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CurrentUserResponse").append(')')
    }
}
