/*
 * Reads and writes SyraRenCustomer JSON objects for Moshi, handing lists, strings and documents to
 * adapters that the Moshi instance supplies at construction. fromJson matches each key against a
 * fixed option table, keeps the value in a local, and records in a bit mask which defaulted
 * properties were seen. The mask then picks between calling the primary constructor directly and
 * calling the synthetic defaults constructor through reflection, which is looked up once and
 * cached. toJson writes all ten properties in a fixed order.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyraRenCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenCustomer>() {

    /**
     * Key order here sets the indexes that selectName returns, so it must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addresses", "birthDate", "document",
            "email", "firstName", "gender", "iin", "lastName", "middleName", "mobilePhone")

    private val addressesAdapter: JsonAdapter<List<SyraRenAddress>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SyraRenAddress::class.java), emptySet(), "addresses")

    /**
     * One string adapter serves all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthDate")

    private val documentAdapter: JsonAdapter<SyraRenDocument?> = moshi.adapter(SyraRenDocument::class.java,
            emptySet(), "document")

    /**
     * Holds the reflective constructor after its first use by the defaults path; being volatile, a
     * value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<SyraRenCustomer>? = null

    override fun fromJson(reader: JsonReader): SyraRenCustomer {
        reader.beginObject()
        // Starts with all 32 bits set, and each branch for a property that has a default clears
        // that property's bit once the key is read. iin (bit 6) and mobilePhone (bit 9) have no
        // defaults, so their bits are never cleared.
        var mask = -1
        var addresses: List<SyraRenAddress>? = null
        var birthDate: String? = null
        var document: SyraRenDocument? = null
        var email: String? = null
        var firstName: String? = null
        var gender: String? = null
        var iin: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var mobilePhone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for addresses is rejected because the property is
                    // non-null, while a missing key leaves bit 0 set so the default empty list
                    // applies.
                    addresses =
                        addressesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addresses",
                            "addresses", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    birthDate = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    document = documentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    iin = stringAdapter.fromJson(reader)
                }
                7 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    mobilePhone = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys not in options are skipped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: the primary constructor can be used
        return if (mask == 0x1BF.inv()) {
            // The cast holds because bit 0 is clear only after the addresses branch stored a
            // non-null list.
            SyraRenCustomer(
                addresses = addresses as List<SyraRenAddress>,
                birthDate = birthDate,
                document = document,
                email = email,
                firstName = firstName,
                gender = gender,
                iin = iin,
                lastName = lastName,
                middleName = middleName,
                mobilePhone = mobilePhone
            )
        } else {
            // The synthetic constructor takes the ten properties, then the mask, then a marker;
            // for each bit still set it ignores the passed value and uses that property's default.
            val localConstructor: Constructor<SyraRenCustomer> = constructorCache ?:
                SyraRenCustomer::class.java.getDeclaredConstructor(List::class.java, String::class.java
                    , SyraRenDocument::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@SyraRenCustomerJsonAdapter.constructorCache = this
                }
            // Missing defaulted properties arrive here as null and are replaced by their defaults,
            // while a missing iin or mobilePhone stays null.
            localConstructor.newInstance(addresses, birthDate, document, email, firstName, gender,
                iin, lastName, middleName, mobilePhone, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenCustomer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is named even when null; Moshi's JsonWriter drops a null value together
        // with its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("addresses")
        addressesAdapter.toJson(writer, value_.addresses)
        writer.name("birthDate")
        stringAdapter.toJson(writer, value_.birthDate)
        writer.name("document")
        documentAdapter.toJson(writer, value_.document)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("iin")
        stringAdapter.toJson(writer, value_.iin)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("mobilePhone")
        stringAdapter.toJson(writer, value_.mobilePhone)
        writer.endObject()
    }

    /**
     * Names the adapter by its target type when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SyraRenCustomer)".toString()
    }
}
