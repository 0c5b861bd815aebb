/*
 * Converts GetPromotionsRequest to and from JSON with Moshi, using one delegate for the five
 * String fields, one for the two Boolean fields and one for the two Int fields. fromJson reads the
 * object into locals and records in mask0 which of the nine keys appeared. When all nine appeared
 * it calls the primary constructor; otherwise it uses the defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all nine keys back in the same order as
 * options.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetPromotionsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPromotionsRequest>() {

    /**
     * A key's position here is the index selectName returns, which picks both the when branch and
     * the mask bit that branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "city_id",
            "main_entity_type",
            "is_required",
            "products_sum",
            "products_amount",
            "sku",
            "brand",
            "categories",
            "is_preorder"
        )

    /**
     * Shared by cityId, mainEntityType, sku, brand and categories; a JSON null reads as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cityId")

    /**
     * Looked up by the first parse that misses a key and reused afterwards; the Volatile write
     * makes it visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetPromotionsRequest>? =
        null
    /**
     * javaObjectType asks for the boxed Boolean adapter, matching the nullable isRequired and
     * isPreorder.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "isRequired"
        )
    /**
     * Boxed Int adapter, shared by productsSum and productsAmount.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "productsSum"
        )

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "GetPromotionsRequest" + ")")
    }

    /**
     * An explicit JSON null still clears that key's bit, because the branch runs whatever value is
     * read. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GetPromotionsRequest {
        var cityId: String? = null
        var mainEntityType: String? = null
        var isRequired: Boolean? = null
        var productsSum: Int? = null
        var productsAmount: Int? = null
        var sku: String? = null
        var brand: String? = null
        var categories: String? = null
        var isPreorder: Boolean? = null
        // Bit n maps to parameter n. Every parameter has a default, so each of bits 0 to 8 is
        // cleared when its key appears and stays set, meaning "use the default", when it does not.
        var mask0 = -1
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 ->            // city_id
                    {
                        cityId = stringAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 ->            // main_entity_type
                    {
                        mainEntityType = stringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 ->            // is_required
                    {
                        isRequired = booleanAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 ->            // products_sum
                    {
                        productsSum = integerAdapter.fromJson(this)
                        mask0 = mask0 and 8.inv()
                    }
                    4 ->            // products_amount
                    {
                        productsAmount = integerAdapter.fromJson(this)
                        mask0 = mask0 and 0x00000010.inv()
                    }
                    5 ->            // sku
                    {
                        sku = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0x00000020.inv()
                    }
                    6 ->            // brand
                    {
                        brand = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0x00000040.inv()
                    }
                    7 ->            // categories
                    {
                        categories = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0x00000080.inv()
                    }
                    8 ->            // is_preorder
                    {
                        isPreorder = booleanAdapter.fromJson(this)
                        mask0 = mask0 and 0x00000100.inv()
                    }
                    else -> {}
                }
            }
            endObject()
            // 0xfffffe00 is -1 with bits 0 to 8 cleared, so only an object holding all nine keys
            // takes this path. For example, a body with just city_id and sku leaves mask0 at
            // 0xffffffde and goes to the else branch.
            if (mask0 == 0xfffffe00.toInt()) {
                GetPromotionsRequest(
                    cityId = cityId,
                    mainEntityType = mainEntityType,
                    isRequired = isRequired,
                    productsSum = productsSum,
                    productsAmount = productsAmount,
                    sku = sku,
                    brand = brand,
                    categories = categories,
                    isPreorder = isPreorder,

                    )
            } else {
                // Lists the nine field types, then the int mask and the marker, and must match the
                // class's constructor. Since every default is null, absent fields end up null on
                // this path as well.
                val localConstructor = constructorRef ?: GetPromotionsRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // mask0 tells the constructor which parameters to replace with defaults, and the
                // final null fills the marker.
                localConstructor.newInstance(
                    cityId,
                    mainEntityType,
                    isRequired,
                    productsSum,
                    productsAmount,
                    sku,
                    brand,
                    categories,
                    isPreorder,
                    mask0,
                    null
                )
            }
        }
    }

    /**
     * Every key is written even for null fields, and the writer decides how nulls appear; a null
     * value object is refused.
     */
    override fun toJson(writer: JsonWriter, value: GetPromotionsRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("city_id")
        stringAdapter
            .toJson(writer, value.cityId)
        writer.name("main_entity_type")
        stringAdapter.toJson(
            writer,
            value.mainEntityType
        )
        writer.name("is_required")
        booleanAdapter
            .toJson(writer, value.isRequired)
        writer.name("products_sum")
        integerAdapter
            .toJson(writer, value.productsSum)
        writer.name("products_amount")
        integerAdapter
            .toJson(writer, value.productsAmount)
        writer.name("sku")
        stringAdapter
            .toJson(writer, value.sku)
        writer.name("brand")
        stringAdapter
            .toJson(writer, value.brand)
        writer.name("categories")
        stringAdapter
            .toJson(writer, value.categories)

        writer.name("is_preorder")
        booleanAdapter
            .toJson(writer, value.isPreorder)
        writer.endObject()
    }
}
