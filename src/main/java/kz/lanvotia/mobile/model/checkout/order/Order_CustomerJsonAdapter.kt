/*
 * Converts Order.Customer to and from a JSON object with the keys contact, first_name, last_name,
 * middle_name, tax_code and tdid. fromJson reads the keys in any order into locals and records in
 * mask0 which of the defaulted fields (middle_name, tax_code, tdid) were present. It then builds
 * the object with the plain constructor when all three appeared. Otherwise it uses a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the six keys back in
 * a fixed order, using the same child adapters obtained from Moshi once at construction.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Order_CustomerJsonAdapter(
    moshi: Moshi
): JsonAdapter<Order.Customer>() {
    /**
     * The position of each name is the index selectName returns, so the order must match the when
     * branches in fromJson: 0 is contact and 5 is tdid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact",
            "first_name",
            "last_name",
            "middle_name",
            "tax_code",
            "tdid")

    private val contactAdapter: JsonAdapter<Contact> = moshi.adapter(Contact::class.java,
            emptySet(), "contact")

    /**
     * Shared by first_name and last_name; a JSON null read through it comes back as null, which
     * fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "middleName")

    /**
     * The defaults constructor is looked up on first need and then reused; if two threads race,
     * each looks it up and stores an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<Order.Customer>? = null

    /**
     * A capacity of 36 is the exact length: 21 for the prefix, 14 for Order.Customer and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("Order.Customer").append(')') }

    override fun fromJson(reader: JsonReader): Order.Customer {
        var contact: Contact? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var taxCode: String? = null
        var tdid: String? = null
        // Starts with every bit set, and bit n stands for constructor parameter n; clearing a bit
        // records that the value came from JSON rather than from the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field with an explicit JSON null fails here, while a missing key
                    // is reported only after the object ends.
                    val value = contactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
                        "contact", reader)

                    contact = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "first_name", reader)

                    firstName = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "last_name", reader)

                    lastName = value
                }
                3 -> {
                    // An explicit null still clears bit 3, so {"middle_name": null} passes null to
                    // the constructor, whereas an absent key lets the default apply.
                    middleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    taxCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tdid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared (0x08 + 0x10 + 0x20 = 0x38). For example,
        // JSON with middle_name but no tax_code or tdid leaves 0xfffffff7, so the else branch
        // runs.
        if (mask0 == 0xffffffc7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Order.Customer(
                contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name",
                        reader),
                
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                
                middleName = middleName,
                
                taxCode = taxCode,
                
                tdid = tdid
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (defaults are specified in
            // target class kotlin source)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Order.Customer::class.java.getDeclaredConstructor(Contact::class.java,
                        String::class.java, String::class.java, String::class.java,
				        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow parameter order, then mask0, whose set bits make taxCode or tdid
            // take their defaults, then null for the marker.
            return localConstructor.newInstance(
                contact ?: throw Util.missingProperty("contact", "contact", reader),
                firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                middleName,
                taxCode,
                tdid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Order.Customer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys go out in the same order as options; whether null optional values appear in the
        // output depends on the writer's null setting.
        writer.beginObject()
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("middle_name")
        nullableStringAdapter.toJson(writer, value.middleName)
        writer.name("tax_code")
        nullableStringAdapter.toJson(writer, value.taxCode)
        writer.name("tdid")
        nullableStringAdapter.toJson(writer, value.tdid)
        writer.endObject()
    }
}
