/*
 * Converts Customer to and from JSON objects, one key per constructor parameter. fromJson reads
 * the keys in any order into locals and tracks which keys it saw in a bitmask. It then calls
 * either the plain constructor or Kotlin's default-argument constructor, found by reflection and
 * cached. toJson writes the 13 keys back in a fixed order. Nested values go to adapters for
 * String, Int, Contact and List<Document> that are obtained from the Moshi instance at
 * construction.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Customer").append(')')
    }

    /**
     * The position of each name is the index that selectName returns, so the cases in fromJson
     * must follow this order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birth_date",
        "childs_quantity", "city", "contact", "customer_type", "documents", "first_name",
        "gender", "last_name", "marital_status", "middle_name", "status", "tax_code")

    /**
     * One String adapter serves all eleven String properties; the name argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "birthDate")

    /**
     * Uses the boxed Integer type so that a JSON null can be read into the nullable Int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "childsQuantity")

    private val contactAdapter: JsonAdapter<Contact?> = moshi.adapter(Contact::class.java,
        emptySet(), "contact")

    /**
     * Builds the List<Document> type at runtime because a Kotlin class literal cannot carry a
     * generic element type.
     */
    private val documentsAdapter: JsonAdapter<List<Document?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Document::class.java), emptySet(),
            "documents")

    @Volatile
    private var constructorRef: Constructor<Customer>? = null

    public override fun fromJson(reader: JsonReader): Customer {
        var birthDate: String? = null
        var childsQuantity: Int? = null
        var city: String? = null
        var contact: Contact? = null
        var customerType: String? = null
        var documents: List<Document?>? = null
        var firstName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var maritalStatus: String? = null
        var middleName: String? = null
        var status: String? = null
        var taxCode: String? = null
        // Starts with every bit set; bit i is cleared when the key at options index i is read. A
        // set bit therefore means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. A key present with a JSON
            // null still clears its bit and passes null explicitly.
            when (reader.selectName(options)) {
                0 -> {
                    birthDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    childsQuantity = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    contact = contactAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    customerType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    documents = documentsAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    maritalStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    taxCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Values of unknown keys are skipped whole, including nested objects and
                    // arrays, so parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low 13 bits cleared, meaning all 13 keys were seen. For
        // example, JSON with only "city" gives -1 and ~4 = 0xfffffffb, so it takes the reflective
        // path.
        return if (mask0 == 0xffffe000.toInt()) {
            // All parameters
            Customer(
                birthDate = birthDate,
                childsQuantity = childsQuantity,
                city = city,
                contact = contact,
                customerType = customerType,
                documents = documents,
                firstName = firstName,
                gender = gender,
                lastName = lastName,
                maritalStatus = maritalStatus,
                middleName = middleName,
                status = status,
                taxCode = taxCode
            )
        } else {
            // Reflective access
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Customer> = this.constructorRef ?:
                Customer::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                    String::class.java, Contact::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Lookup order: the cached constructor if present, otherwise
                    // getDeclaredConstructor with the 13 parameter types plus Int mask and marker,
                    // stored for later calls.
                    this.constructorRef = it
                }
            // The mask tells the synthetic constructor which parameters to replace with their
            // defaults. The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(birthDate, childsQuantity, city, contact, customerType, 
                documents, firstName, gender, lastName, maritalStatus, middleName, status, taxCode,
                mask0, null)
        }
    }

    /**
     * Rejects a null Customer outright; callers that need null must wrap this adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: Customer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every name even when its value is null. The writer's own null setting decides
        // whether such pairs appear in the output.
        writer.beginObject()
        writer.name("birth_date")
        stringAdapter.toJson(writer, value_.birthDate)
        writer.name("childs_quantity")
        integerAdapter.toJson(writer, value_.childsQuantity)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("contact")
        contactAdapter.toJson(writer, value_.contact)
        writer.name("customer_type")
        stringAdapter.toJson(writer, value_.customerType)
        writer.name("documents")
        documentsAdapter.toJson(writer, value_.documents)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("marital_status")
        stringAdapter.toJson(writer, value_.maritalStatus)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("tax_code")
        stringAdapter.toJson(writer, value_.taxCode)
        writer.endObject()
    }
}
