/*
 * Converts the Customer model to and from a JSON object with snake_case keys, using child adapters
 * taken from Moshi when this adapter is built. fromJson walks the object once and hands each known
 * key to its child adapter. It records which of the thirteen keys appeared as cleared bits in an
 * int mask. When every key appeared it calls the primary constructor; otherwise it finds Kotlin's
 * synthetic defaults constructor by reflection, caches it, and passes it the mask. toJson writes
 * all thirteen keys in the same order as the read options.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Customer>() {
    /**
     * The position of each name here is both the index selectName returns and the bit that
     * fromJson clears in its mask, so birth_date is bit 0 and tax_code is bit 12; reordering or
     * inserting a name means renumbering both the branches and the shifts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birth_date", "childs_quantity", "city", "contact", "customer_type",
        "documents", "first_name", "gender", "last_name", "marital_status",
        "middle_name", "status", "tax_code"
    )

    /**
     * Shared by all ten String properties, not only birthDate.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "birthDate"
    )

    /**
     * Uses the boxed Integer class rather than primitive int, matching the nullable
     * childsQuantity.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "childsQuantity"
    )

    private val contactAdapter: JsonAdapter<Contact?> = moshi.adapter(
        Contact::class.java,
        emptySet(),
        "contact"
    )

    /**
     * Built from a parameterized List<Document> type so the element type is kept and each element
     * is read as a Document.
     */
    private val documentListAdapter: JsonAdapter<List<Document>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Document::class.java),
        emptySet(),
        "documents"
    )

    /**
     * Filled on the first fromJson call that lacks some key and reused afterwards; volatile so a
     * reference stored by one thread is seen by others, and two threads racing on that first call
     * would each look up the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Customer>? = null

    override fun fromJson(reader: JsonReader): Customer {
        var birthDate: String? = null
        var childsQuantity: Int? = null
        var city: String? = null
        var contact: Contact? = null
        var customerType: String? = null
        var documents: List<Document>? = null
        var firstName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var maritalStatus: String? = null
        var middleName: String? = null
        var status: String? = null
        var taxCode: String? = null
        // Starts with every bit set; each branch clears one bit, so a bit still set among the low
        // thirteen means that key never appeared.
        var mask = -1

        reader.beginObject()
        // Unknown keys are skipped, and a key repeated in the input overwrites the earlier value
        // while its bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    birthDate = stringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so that
                    // property gets null rather than its default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    childsQuantity = integerAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    contact = contactAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    customerType = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    documents = documentListAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    maritalStatus = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }

                11 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }

                12 -> {
                    taxCode = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()

        // All thirteen properties were present, so the primary constructor can be used directly.
        if (mask == -8192) {
            // -8192 is -1 with bits 0 to 12 cleared, the value the mask reaches only after every
            // numbered branch ran at least once.
            return Customer(
                birthDate,
                childsQuantity,
                city,
                contact,
                customerType,
                documents,
                firstName,
                gender,
                lastName,
                maritalStatus,
                middleName,
                status,
                taxCode
            )
        }
        // The synthetic defaults constructor takes the thirteen properties, then an int whose set
        // bits select parameters to replace with their declared defaults, then a marker argument;
        // the lookup must list the parameter types in exactly that order.
        val constructor = cachedConstructor ?: Customer::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Contact::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // Example: if only birth_date and city arrived, the mask is -1 with bits 0 and 2 cleared,
        // that is -6, so the other eleven properties take their defaults and the nulls passed for
        // them are ignored; the final null fills the marker slot.
        return constructor.newInstance(
            birthDate,
            childsQuantity,
            city,
            contact,
            customerType,
            documents,
            firstName,
            gender,
            lastName,
            maritalStatus,
            middleName,
            status,
            taxCode,
            mask,
            null
        )
    }

    /**
     * Callers that need JSON null for a missing Customer must wrap this adapter with nullSafe(),
     * which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: Customer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the options order and hands nulls to the child adapters instead of
        // dropping keys here.
        writer.beginObject()
        writer.name("birth_date")
        stringAdapter.toJson(writer, value.birthDate)
        writer.name("childs_quantity")
        integerAdapter.toJson(writer, value.childsQuantity)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("customer_type")
        stringAdapter.toJson(writer, value.customerType)
        writer.name("documents")
        documentListAdapter.toJson(writer, value.documents)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("marital_status")
        stringAdapter.toJson(writer, value.maritalStatus)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("tax_code")
        stringAdapter.toJson(writer, value.taxCode)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length: 21 characters of prefix, 8 for Customer and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Customer").append(')')
    }
}
