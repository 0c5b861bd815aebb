/*
 * Parses and writes CheckoutInventoryRequest with Moshi. fromJson reads keys through options into
 * locals and records in mask0 which of the three defaulted properties were present. If all three
 * were present, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so absent properties get their declared defaults; that
 * constructor is looked up once and cached in constructorRef. toJson writes all five keys in
 * options order.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutInventoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutInventoryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city_id",
        "products",
        "grand_total_sum",
        "is_tradein",
        "previous_delivery_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(),
        "cityId")

    private val productListAdapter: JsonAdapter<List<CheckoutInventoryRequest.Product>?> =
        moshi.adapter<List<CheckoutInventoryRequest.Product>?>(Types.newParameterizedType(List::class.java,
            CheckoutInventoryRequest.Product::class.java),
            emptySet(),
            "products")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(),
        "isTradeIn")

    /**
     * Caches the reflective handle to the defaults constructor and is volatile so a value stored
     * by one thread is seen by others. Two threads may both look it up on first use, and either
     * result serves, since both refer to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutInventoryRequest>? = null

    override fun fromJson(reader: JsonReader): CheckoutInventoryRequest {
        var cityId: String? = null
        var products: List<CheckoutInventoryRequest.Product>? = null
        var productsSum: String? = null
        var isTradeIn: Boolean? = null
        var previousDeliveryDate: String? = null
        // All bits start set, and each of keys 2, 3 and 4 clears its own bit (0x4, 0x8, 0x10) when
        // read, even if the value is JSON null. Bits 0x1 and 0x2 belong to cityId and products,
        // which have no default, and are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cityId = this.stringAdapter.fromJson(reader)
                1 -> products =
                    this.productListAdapter.fromJson(reader)

                2 -> {
                    productsSum = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    isTradeIn = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    previousDeliveryDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x1D is -1 with 0x4, 0x8 and 0x10 cleared, so this holds only when all three defaulted
        // keys were read. Example: a body without is_tradein leaves mask0 at -0x15, so the
        // reflective path runs with bit 0x8 still set.
        if (mask0 == -0x1D) {
            return CheckoutInventoryRequest(cityId, products, productsSum, isTradeIn, previousDeliveryDate)
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                var it = CheckoutInventoryRequest::class.java
                // The parameter types list the five properties, then the int mask, then the marker
                // type Kotlin adds to its defaults constructor. A property added to the class must
                // be added here and in arguments at the same position.
                var parameterTypes = arrayOf(String::class.java, List::class.java, String::class.java, java.lang.Boolean::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                val constructor = it.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = constructor

                localConstructor = constructor
            }
            val localConstructor2 = localConstructor
            // The trailing null fills the marker parameter.
            var arguments = arrayOf(cityId, products, productsSum, isTradeIn, previousDeliveryDate, mask0, null)
            val instance = localConstructor2.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutInventoryRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("city_id")
        this.stringAdapter.toJson(writer, value_.cityId)
        writer.name("products")
        this.productListAdapter.toJson(writer, value_.products)
        writer.name("grand_total_sum")
        this.stringAdapter.toJson(writer, value_.productsSum)
        writer.name("is_tradein")
        this.booleanAdapter.toJson(writer, value_.isTradeIn)
        writer.name("previous_delivery_date")
        this.stringAdapter.toJson(writer, value_.previousDeliveryDate)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(CheckoutInventoryRequest)"
        return buildString(46) { append(sb) }
    }
}
