/*
 * Reads and writes CreateOrderForSyraRenResponse, a flat JSON object with nine string fields and a
 * goods list. Reading fills one local variable per key. After the object closes, the mask selects
 * one of two constructors. The plain constructor runs when every key appeared. Otherwise Kotlin's
 * default-argument constructor runs, found by reflection once and kept in constructorRef. Writing
 * emits all ten keys in a fixed order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for CreateOrderForSyraRenResponse. Unknown keys are skipped, and explicit JSON
 * nulls are kept as null. Every field's absence is tracked in a bitmask, so the class's own
 * defaults apply to keys that never appeared.
 */
class CreateOrderForSyraRenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderForSyraRenResponse>() {

    /**
     * Key order fixes the index that selectName returns. Index n is paired with mask bit 1 shl n
     * in the when branches. Inserting a key here means renumbering both the branch indices and
     * their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopId",
        "password",
        "terminal_id",
        "phone",
        "failure_callback",
        "success_callback",
        "purchase_amount",
        "invoice_id",
        "order_number",
        "goods"
    )

    /**
     * One String adapter serves all nine string keys, even though it is labelled with shopId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "shopId"
    )

    /**
     * The list type is built with Types.newParameterizedType so Moshi can resolve the adapter for
     * the GoodsForSyraRenResponse elements.
     */
    private val goodsAdapter: JsonAdapter<List<GoodsForSyraRenResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GoodsForSyraRenResponse::class.java), emptySet(), "goods"
    )

    @Volatile
    private var constructorRef: Constructor<CreateOrderForSyraRenResponse>? = null

    override fun fromJson(reader: JsonReader): CreateOrderForSyraRenResponse {
        var shopId: String? = null
        var password: String? = null
        var terminalId: String? = null
        var phone: String? = null
        var failureCallback: String? = null
        var successCallback: String? = null
        var purchaseAmount: String? = null
        var invoiceId: String? = null
        var orderNumber: String? = null
        var goods: List<GoodsForSyraRenResponse>? = null
        // -1 has all 32 bits set, so every field starts as not seen. A set bit passed to the
        // default-argument constructor makes that parameter take its declared default.
        var mask: Int = -1
        
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed, or the next
                    // selectName would land on the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    shopId = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value was a JSON null. An explicit null
                    // therefore counts as present and overrides the default.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    password = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    terminalId = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    failureCallback = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    successCallback = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    purchaseAmount = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    invoiceId = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    orderNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    goods = goodsAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFC00 is -1 with its low ten bits cleared, which means all ten keys were seen.
        // Example: a payload missing only goods leaves 0x200 set, so mask is 0xFFFFFE00 and the
        // reflective path supplies the default for goods.
        return if (mask == 0xFFFFFC00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CreateOrderForSyraRenResponse(
                shopId,
                password,
                terminalId,
                phone,
                failureCallback,
                successCallback,
                purchaseAmount,
                invoiceId,
                orderNumber,
                goods
            )
        } else {
            // The lookup uses the ten declared parameter types followed by the int mask and
            // Kotlin's DefaultConstructorMarker. These two extra parameters belong to the
            // synthetic default-argument constructor.
            val localConstructor: Constructor<CreateOrderForSyraRenResponse> = constructorRef
                ?: CreateOrderForSyraRenResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { constructorRef = this }
            // The trailing null fills the marker slot, and mask tells the constructor which
            // arguments to replace with their defaults.
            localConstructor.newInstance(
                shopId,
                password,
                terminalId,
                phone,
                failureCallback,
                successCallback,
                purchaseAmount,
                invoiceId,
                orderNumber,
                goods,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateOrderForSyraRenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, including keys whose value is null. Whether those
        // null pairs actually appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("terminal_id")
        stringAdapter.toJson(writer, value.terminalId)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("failure_callback")
        stringAdapter.toJson(writer, value.failureCallback)
        writer.name("success_callback")
        stringAdapter.toJson(writer, value.successCallback)
        writer.name("purchase_amount")
        stringAdapter.toJson(writer, value.purchaseAmount)
        writer.name("invoice_id")
        stringAdapter.toJson(writer, value.invoiceId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("goods")
        goodsAdapter.toJson(writer, value.goods)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(52)
            .append("GeneratedJsonAdapter(")
            .append("CreateOrderForSyraRenResponse")
            .append(')')
            .toString()
    }

}
