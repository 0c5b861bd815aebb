/*
 * Converts CurrentUserRequest to and from JSON through Moshi, using one delegate adapter per
 * property type, each obtained from the Moshi instance at construction. Reading matches each key
 * against a fixed name table and passes its value to the matching delegate. It also records in a
 * bit mask which of the fifteen properties appeared, and that mask decides between the plain
 * constructor and a reflectively found one that fills in absent properties. Writing emits all
 * fifteen keys in a fixed order. The only mutable state is the lazily cached constructor.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentUserRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentUserRequest>() {
    /**
     * Keys matched by selectName. Each key's index is both its branch number in fromJson and its
     * bit position in the presence mask, so reordering or inserting a name shifts both and all
     * three places must change together. The key "mcd_verified" feeds mcdVerified.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "created", "updated", "roles", "receivers", "firstname", "lastname",
            "patronymic", "email", "phone", "phones", "lang", "tdid",
            "sex", "iin", "mcd_verified",
        )

    /**
     * Shared by all eleven String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "created")

    /**
     * Shared by roles and phones, whose elements are declared nullable.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "roles",
        )

    private val listOfReceiverRequestAdapter: JsonAdapter<List<ReceiverRequest>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReceiverRequest::class.java),
            emptySet(),
            "receivers",
        )

    /**
     * Boxed Boolean type, matching mcdVerified, which is held as a nullable value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mcdVerified")

    @Volatile
    private var constructorRef: Constructor<CurrentUserRequest>? = null

    @Suppress("LongMethod", "ComplexMethod", "ReturnCount")
    override fun fromJson(reader: JsonReader): CurrentUserRequest {
        reader.beginObject()
        var created: String? = null
        var updated: String? = null
        var roles: List<String?>? = null
        var receivers: List<ReceiverRequest>? = null
        var firstname: String? = null
        var lastname: String? = null
        var patronymic: String? = null
        var email: String? = null
        var phone: String? = null
        var phones: List<String?>? = null
        var lang: String? = null
        var tdid: String? = null
        var sex: String? = null
        var iin: String? = null
        var mcdVerified: Boolean? = null
        // Presence mask that starts as -1 (all 32 bits set), where each key found clears its own
        // bit, from 0x0001 for created up to 0x4000 for mcd_verified. A key present with an
        // explicit null still clears its bit, so null and absent stay distinct. A repeated key is
        // read again and its later value wins.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    created = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }

                1 -> {
                    updated = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }

                2 -> {
                    roles = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }

                3 -> {
                    receivers = listOfReceiverRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }

                4 -> {
                    firstname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }

                5 -> {
                    lastname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }

                6 -> {
                    patronymic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }

                7 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080.inv()
                }

                8 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0100.inv()
                }

                9 -> {
                    phones = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200.inv()
                }

                10 -> {
                    lang = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400.inv()
                }

                11 -> {
                    tdid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800.inv()
                }

                12 -> {
                    sex = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    iin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    mcdVerified = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }

        // Consumes the closing brace before building, leaving the reader positioned after this
        // object for the caller.
        reader.endObject()
        // All fifteen bits cleared means every property was present in the JSON.
        if (mask0 == 0xffff8000.toInt()) {
            return CurrentUserRequest(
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
        } else {
            // Fallback when at least one key was absent. For example, JSON with only created and
            // email gives -1 and ~0x0001 and ~0x0080 = 0xFFFFFF7E, which is not 0xFFFF8000, so
            // this path runs with bits 1–6 and 8–14 still set. The parameter type list must match
            // the constructor's order exactly, followed by the Int mask and the marker, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CurrentUserRequest> =
                this.constructorRef ?: CurrentUserRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // In a Kotlin default-argument constructor, a set mask bit means the passed value
            // (null here) is ignored and that parameter's default is used. The trailing null fills
            // the marker slot, and reflection wraps any exception the constructor throws in
            // InvocationTargetException.
            return localConstructor.newInstance(
                created,
                updated,
                roles,
                receivers,
                firstname,
                lastname,
                patronymic,
                email,
                phone,
                phones,
                lang,
                tdid,
                sex,
                iin,
                mcdVerified,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CurrentUserRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in table order and passes null properties straight to the delegates;
        // whether a null key then appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)

        writer.name("updated")
        stringAdapter.toJson(writer, value_.updated)

        writer.name("roles")
        listOfStringAdapter.toJson(writer, value_.roles)

        writer.name("receivers")
        listOfReceiverRequestAdapter.toJson(writer, value_.receivers)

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
     * Capacity 40 is exactly the length of "GeneratedJsonAdapter(CurrentUserRequest)", which is 21
     * + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CurrentUserRequest").append(')')
    }
}
