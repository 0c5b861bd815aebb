/*
 * Converts Customer objects to and from JSON objects for Moshi. The constructor gets one delegate
 * adapter per distinct property type from the given Moshi instance. fromJson reads keys in any
 * order into local nullable variables and then builds the Customer. toJson hands all thirteen keys
 * to the writer in a fixed order, and every String property goes through the single String
 * delegate.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    /**
     * selectName returns a key's position in this list, so this order sets the numbers matched in
     * fromJson; for example city is 2 and tax_code is 12.
     */
    val options: JsonReader.Options = JsonReader.Options.of("birth_date", "childs_quantity", "city", "contact", "customer_legal", "customer_type",
        "documents", "first_name", "gender", "last_name", "marital_status", "middle_name", "tax_code")
    
    /**
     * All nine String properties share this adapter, so changing it affects every text field.
     */
    val birthDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "birthDate")
    
    /**
     * javaObjectType asks for the boxed Integer adapter rather than the primitive int one, which
     * matches the nullable Int? property.
     */
    val childsQuantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "childsQuantity")
    
    val contactAdapter: JsonAdapter<Contact> = moshi.adapter(Contact::class.java, emptySet(),
        "contact")
    
    val customerLegalAdapter: JsonAdapter<CustomerLegal> = moshi.adapter(CustomerLegal::class.java,
        emptySet(), "customerLegal")
    
    /**
     * A parameterized List<Document> type is built because the List class literal alone carries no
     * element type.
     */
    val documentsAdapter: JsonAdapter<List<Document>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Document::class.java), emptySet(), "documents")
    
    /**
     * A key absent from the input leaves its variable null, and a key seen twice keeps its last
     * value; for {"city":"A","x":1} only city is set.
     */
    override fun fromJson(reader: JsonReader): Customer {
        var birthDate: String? = null
        var childsQuantity: Int? = null
        var city: String? = null
        var contact: Contact? = null
        var customerLegal: CustomerLegal? = null
        var customerType: String? = null
        var documents: List<Document>? = null
        var firstName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var maritalStatus: String? = null
        var middleName: String? = null
        var taxCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> birthDate = this.birthDateAdapter.fromJson(reader)
                1 -> childsQuantity = this.childsQuantityAdapter.fromJson(reader)
                2 -> city = this.birthDateAdapter.fromJson(reader)
                3 -> contact = this.contactAdapter.fromJson(reader)
                4 -> customerLegal = this.customerLegalAdapter.fromJson(reader)
                5 -> customerType = this.birthDateAdapter.fromJson(reader)
                6 -> documents = this.documentsAdapter.fromJson(reader)
                7 -> firstName = this.birthDateAdapter.fromJson(reader)
                8 -> gender = this.birthDateAdapter.fromJson(reader)
                9 -> lastName = this.birthDateAdapter.fromJson(reader)
                10 -> maritalStatus = this.birthDateAdapter.fromJson(reader)
                11 -> middleName = this.birthDateAdapter.fromJson(reader)
                12 -> taxCode = this.birthDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Customer(
            birthDate = birthDate, childsQuantity = childsQuantity, city = city,
            contact = contact, customerLegal = customerLegal, customerType = customerType,
            documents = documents, firstName = firstName, gender = gender, lastName = lastName,
            maritalStatus = maritalStatus, middleName = middleName, taxCode = taxCode
        )
    }
    
    override fun toJson(writer: JsonWriter, value: Customer?) {
        // A null Customer is rejected rather than written; callers wrap this adapter with
        // nullSafe() to handle nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is passed to the writer on every call, in options order; whether a null value
        // shows in the output depends on the writer's null handling.
        writer.beginObject()
        writer.name("birth_date")
        this.birthDateAdapter.toJson(writer, value.birthDate)
        writer.name("childs_quantity")
        this.childsQuantityAdapter.toJson(writer, value.childsQuantity)
        writer.name("city")
        this.birthDateAdapter.toJson(writer, value.city)
        writer.name("contact")
        this.contactAdapter.toJson(writer, value.contact)
        writer.name("customer_legal")
        this.customerLegalAdapter.toJson(writer, value.customerLegal)
        writer.name("customer_type")
        this.birthDateAdapter.toJson(writer, value.customerType)
        writer.name("documents")
        this.documentsAdapter.toJson(writer, value.documents)
        writer.name("first_name")
        this.birthDateAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        this.birthDateAdapter.toJson(writer, value.gender)
        writer.name("last_name")
        this.birthDateAdapter.toJson(writer, value.lastName)
        writer.name("marital_status")
        this.birthDateAdapter.toJson(writer, value.maritalStatus)
        writer.name("middle_name")
        this.birthDateAdapter.toJson(writer, value.middleName)
        writer.name("tax_code")
        this.birthDateAdapter.toJson(writer, value.taxCode)
        writer.endObject()
    }
    
    override fun toString(): String {
    
        val str_class_type = "GeneratedJsonAdapter(Customer)"
        // Returns a fixed label; the builder is sized to the label's exact length.
        val sb = StringBuilder(str_class_type.length).append(str_class_type)
        return sb.toString()
    }
}
