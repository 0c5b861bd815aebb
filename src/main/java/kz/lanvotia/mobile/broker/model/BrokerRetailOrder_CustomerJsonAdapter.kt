/*
 * Converts BrokerRetailOrder.Customer to and from JSON. It has five required keys, three keys
 * whose constructor parameters have defaults, and a nested contact object that is handed to its
 * own adapter. fromJson reads the keys in any order into locals and clears a mask bit for each
 * defaulted key it meets. If all three defaulted keys were present, it calls the constructor
 * directly. Otherwise it calls a cached reflective constructor with the mask, so Kotlin fills in
 * the missing defaults. Required values are checked for null on read and for absence before either
 * constructor call. toJson writes all seven keys.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BrokerRetailOrder.Customer].
 */
public class BrokerRetailOrder_CustomerJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrokerRetailOrder.Customer>() {
    /**
     * The branch numbers in fromJson follow this order. The JSON key state is stored in the
     * bonusLoyaltyStatus property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact", "firstName",
            "lastName", "middleName", "phoneNumber", "taxcode", "state")

    private val contactAdapter: JsonAdapter<BrokerRetailOrder.Customer.Contact> =
            moshi.adapter(BrokerRetailOrder.Customer.Contact::class.java, emptySet(), "contact")

    /**
     * Used for the four required strings, where null is an error. taxcode and state use the
     * nullable adapter below, because null is a valid value for them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "taxcode")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. A race on the first
     * lookup only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerRetailOrder.Customer>? = null

    public override fun fromJson(reader: JsonReader): BrokerRetailOrder.Customer {
        var contact: BrokerRetailOrder.Customer.Contact? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var phoneNumber: String? = null
        var taxcode: String? = null
        var state: String? = null
        // A mask bit's position equals its constructor parameter's index: bit 3 is middleName, bit
        // 5 is taxcode and bit 6 is bonusLoyaltyStatus. A set bit means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit null for a required key fails here. A missing required key fails
                // later through missingProperty.
                0 -> contact = contactAdapter.fromJson(reader) ?: throw
                        unexpectedNull("contact", "contact", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("firstName", "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("lastName", "lastName", reader)
                3 -> {
                    middleName = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("middleName", "middleName", reader)
                    // 0x08 is bit 3, matching middleName as the fourth constructor parameter. The
                    // bit clears only after a non-null read.
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("phoneNumber", "phoneNumber", reader)
                5 -> {
                    // A JSON null is accepted and still clears bit 5, so an explicit null replaces
                    // the default with null.
                    taxcode = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask0 = mask0 and (0x00000020).inv()
                }
                6 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask0 = mask0 and (0x00000040).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff97 is ~(0x08 or 0x20 or 0x40), so this branch runs only when middleName, taxcode
        // and state were all present. If only middleName was read, mask0 is 0xffffff97 with bits 5
        // and 6 still set, the test fails, and the reflective path supplies the defaults for
        // taxcode and bonusLoyaltyStatus.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == (0xffffff97).toInt()) {
            // The cast of middleName to String holds because bit 3 is cleared only after a
            // non-null value was read.
            BrokerRetailOrder.Customer(
                    contact = contact ?: throw missingProperty("contact", "contact", reader),
                    firstName = firstName ?: throw missingProperty("firstName", "firstName",
                            reader),
                    lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
                    middleName = middleName as String,
                    phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phoneNumber",
                            reader),
                    taxcode = taxcode,
                    bonusLoyaltyStatus = state
            )
        } else {
            // The required values are still checked with missingProperty before newInstance.
            // middleName, taxcode and state may go in as null while their bits are set, in which
            // case the constructor uses their defaults.
            val localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The seven parameter types, then the Int mask, then the marker, in the primary
                // constructor's parameter order. Reordering the model's parameters breaks this
                // lookup.
                val constructorParameterTypes = arrayOf(
                        BrokerRetailOrder.Customer.Contact::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                val newConstructor = BrokerRetailOrder.Customer::class.java.getDeclaredConstructor(
                        *constructorParameterTypes)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }.newInstance( 
                    contact ?: throw missingProperty("contact", "contact", reader),
                    firstName ?: throw missingProperty("firstName", "firstName", reader),
                    lastName ?: throw missingProperty("lastName", "lastName", reader), 
                    middleName, 
                    phoneNumber ?: throw missingProperty("phoneNumber", "phoneNumber", reader), 
                    taxcode, 
                    state, 
                    mask0, 
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder.Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact")
        contactAdapter.toJson(writer, value_.contact)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("taxcode")
        nullableStringAdapter.toJson(writer, value_.taxcode)
        // bonusLoyaltyStatus is written under the key state, which mirrors the read. A null value
        // goes through the nullable adapter, not the required-string one.
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.bonusLoyaltyStatus)
        writer.endObject()
    }

    /**
     * 48 is 21 characters for the prefix, plus 26 for the type name, plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrder.Customer")
        append(')')
    }
}
