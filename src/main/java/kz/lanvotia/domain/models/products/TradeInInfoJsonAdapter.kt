/*
 * Converts trade-in records between JSON objects and TradeInInfo, mapping eighteen keys, mostly
 * snake_case, onto its properties. fromJson walks the object once and matches each key through
 * options. It decodes each value with the shared String, ModelData or Boolean adapter and records
 * in a bitmask which keys appeared. If all eighteen arrived the plain constructor is called;
 * otherwise a reflective constructor that also takes the mask is looked up once, cached, and lets
 * TradeInInfo apply its own defaults. toJson writes all eighteen names in options order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TradeInInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TradeInInfo>() {

    /**
     * A name's position here is the when branch that reads it, the bit it clears and its argument
     * slot in both constructors, so adding or reordering a key means changing all four together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_id",
        "device_imei",
        "trade_up_model",
        "trade_up_price",
        "total_price",
        "model",
        "modelData",
        "price",
        "trade_in_price",
        "top_up_price",
        "grade",
        "certificate",
        "signedDocumentUrl",
        "final_price",
        "first_name",
        "last_name",
        "email",
        "phone"
    )

    /**
     * One adapter serves all sixteen string properties; the last argument only names a property
     * for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    private val modelDataAdapter: JsonAdapter<TradeInInfo.ModelData?> = moshi.adapter(TradeInInfo.ModelData::class.java, emptySet(), "modelData")
    /**
     * Uses the boxed Boolean type so final_price can be null as well as true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "finalPrice")

    @Volatile
    private var constructorRef: Constructor<TradeInInfo>? = null

    override fun fromJson(reader: JsonReader): TradeInInfo {
        reader.beginObject()
        // Presence mask: every bit starts set and reading key n clears bit n. A key sent as JSON
        // null still clears its bit, so its property gets null, not its default.
        var i = -1
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        var str6: String? = null
        var modelData: TradeInInfo.ModelData? = null
        var str7: String? = null
        var str8: String? = null
        var str9: String? = null
        var str10: String? = null
        var str11: String? = null
        var str12: String? = null
        var bool: Boolean? = null
        var str13: String? = null
        var str14: String? = null
        var str15: String? = null
        var str16: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value and leaves the mask unchanged.
                0 -> str = stringAdapter.fromJson(reader)
                    .also { i = i and 1.inv() }
                1 -> str2 = stringAdapter.fromJson(reader)
                    .also { i = i and 2.inv() }
                2 -> str3 = stringAdapter.fromJson(reader)
                    .also { i = i and 4.inv() }
                3 -> str4 = stringAdapter.fromJson(reader)
                    .also { i = i and 8.inv() }
                4 -> str5 = stringAdapter.fromJson(reader)
                    .also { i = i and 16.inv() }
                5 -> str6 = stringAdapter.fromJson(reader)
                    .also { i = i and 32.inv() }
                6 -> modelData = modelDataAdapter.fromJson(reader)
                    .also { i = i and 64.inv() }
                7 -> str7 = stringAdapter.fromJson(reader)
                    .also { i = i and 128.inv() }
                8 -> str8 = stringAdapter.fromJson(reader)
                    .also { i = i and 256.inv() }
                9 -> str9 = stringAdapter.fromJson(reader)
                    .also { i = i and 512.inv() }
                10 -> str10 = stringAdapter.fromJson(reader)
                    .also { i = i and 1024.inv() }
                11 -> str11 = stringAdapter.fromJson(reader)
                    .also { i = i and 2048.inv() }
                12 -> str12 = stringAdapter.fromJson(reader)
                    .also { i = i and 4096.inv() }
                13 -> bool = booleanAdapter.fromJson(reader)
                    .also { i = i and 8192.inv() }
                14 -> str13 = stringAdapter.fromJson(reader)
                    .also { i = i and 16384.inv() }
                // From here the cleared bit is written as a literal: -32769 is the inverse of
                // 32768, bit 15, and the next two clear bits 16 and 17 likewise.
                15 -> str14 = stringAdapter.fromJson(reader)
                    .also { i = i and -32769 }
                16 -> str15 = stringAdapter.fromJson(reader)
                    .also { i = i and -65537 }
                17 -> str16 = stringAdapter.fromJson(reader)
                    .also { i = i and -131073 }
            }
        }
        // -262144 is -1 with its low eighteen bits cleared, reached only when every key in options
        // was seen.
        reader.endObject()
        // Every property was read, so the defaults constructor is not needed
        if (i == -262144) {
            return TradeInInfo(str, str2, str3, str4, str5, str6, modelData, str7, str8, str9, str10, str11, str12, bool, str13, str14, str15, str16)
        }
        // Any missing key lands here. Example: a body with only device_id and price clears bits 0
        // and 7, leaving i at -130; the bits still set make the extra constructor use
        // TradeInInfo's declared defaults for the other sixteen slots, ignoring the nulls passed
        // there.
        val constructor = this.constructorRef ?: TradeInInfo::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            TradeInInfo.ModelData::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The mask is boxed for the varargs call and the marker slot gets null; exceptions thrown
        // inside TradeInInfo's constructor arrive wrapped by reflection.
        return constructor.newInstance(str, str2, str3, str4, str5, str6, modelData, str7, str8, str9, str10, str11, str12, bool, str13, str14, str15, str16, i as Any, null)
    }

    /**
     * Rejects a null root value; a null property is handed to its field adapter instead.
     */
    override fun toJson(writer: JsonWriter, value: TradeInInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("device_id")
            stringAdapter.toJson(writer, value.deviceId)
            writer.name("device_imei")
            stringAdapter.toJson(writer, value.deviceImei)
            writer.name("trade_up_model")
            stringAdapter.toJson(writer, value.tradeUpModel)
            writer.name("trade_up_price")
            stringAdapter.toJson(writer, value.tradeUpPrice)
            writer.name("total_price")
            stringAdapter.toJson(writer, value.totalPrice)
            writer.name("model")
            stringAdapter.toJson(writer, value.model)
            writer.name("modelData")
            modelDataAdapter.toJson(writer, value.modelData)
            writer.name("price")
            stringAdapter.toJson(writer, value.price)
            writer.name("trade_in_price")
            stringAdapter.toJson(writer, value.tradeInPrice)
            writer.name("top_up_price")
            stringAdapter.toJson(writer, value.topUpPrice)
            writer.name("grade")
            stringAdapter.toJson(writer, value.grade)
            writer.name("certificate")
            stringAdapter.toJson(writer, value.certificate)
            writer.name("signedDocumentUrl")
            stringAdapter.toJson(writer, value.signedDocumentUrl)
            writer.name("final_price")
            booleanAdapter.toJson(writer, value.finalPrice)
            writer.name("first_name")
            stringAdapter.toJson(writer, value.firstName)
            writer.name("last_name")
            stringAdapter.toJson(writer, value.lastName)
            writer.name("email")
            stringAdapter.toJson(writer, value.email)
            writer.name("phone")
            stringAdapter.toJson(writer, value.phone)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 33 is exactly the length of the fixed text.
        return buildString(33) { append("GeneratedJsonAdapter(TradeInInfo)") }
    }
}
