/*
 * Moshi adapter for CardsResponse. fromJson reads up to six known keys into locals and clears one
 * mask bit per key it finds. Once the object ends, it calls the plain constructor if all six keys
 * were seen. Otherwise it calls a cached reflective constructor that lets Kotlin fill in the
 * defaults for the missing ones. toJson writes all six keys back under their JSON names.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class CardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "expire", "name",
            "account_id", "masked_pan", "is_default")

    /**
     * One nullable String adapter serves all five string fields: id, expire, name, account_id and
     * masked_pan.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    /**
     * Boxed Boolean type, so a JSON null can be read into isDefault.
     */
    private val isDefaultAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDefault")

    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CardsResponse").append(')') }

    @Volatile
    private var constructorRef: Constructor<CardsResponse>? = null

    public override fun fromJson(reader: JsonReader): CardsResponse {
        var id: String? = null
        var expire: String? = null
        var name: String? = null
        var accountId: String? = null
        var maskedPan: String? = null
        var isDefault: Boolean? = null
        // Bits 0 to 5 follow the order id, expire, name, account_id, masked_pan, is_default; a set
        // bit means that key was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    expire = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    accountId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    maskedPan = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    isDefault = isDefaultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its six low bits cleared, that is, all six keys were read. For
        // example, JSON holding only id and name leaves the mask at 0xfffffffa, so the code takes
        // the reflective path below.
        if (mask0 == 0xffffffc0.toInt()) {
            return CardsResponse(
                id = id,
                expire = expire,
                name = name,
                accountId = accountId,
                maskedPan = maskedPan,
                isDefault = isDefault,
            )
        }
        // Takes six field parameters, then the int mask and a marker; the lookup happens once and
        // the result is kept in constructorRef.
        val localConstructor: Constructor<CardsResponse> = constructorRef ?: CardsResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
                }
        return localConstructor.newInstance(id, expire, name, accountId, maskedPan, isDefault,
                mask0, null)
    }

    /**
     * Writes the keys in declared order; null fields go through the nullable delegates.
     */
    public override fun toJson(writer: JsonWriter, value_: CardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("expire")
        stringAdapter.toJson(writer, value_.expire)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)

        writer.name("masked_pan")
        stringAdapter.toJson(writer, value_.maskedPan)

        writer.name("is_default")
        isDefaultAdapter.toJson(writer, value_.isDefault)

        writer.endObject()
    }
}
