/*
 * Maps Receiver to and from JSON with Moshi, using four delegate adapters looked up once at
 * construction: strings, a boxed Boolean, Organization and a list of strings. fromJson matches
 * each key against options, routes the value to the delegate for its type, and skips unrecognised
 * keys. It assembles Receiver after endObject, so keys never seen remain null. toJson writes all
 * eight keys in the options order, hands the nested organization object to its own adapter, and
 * throws if the Receiver itself is null.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ReceiverJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Receiver>() {
    /**
     * Index order drives the when branches in fromJson; index 5 is the nested organization object
     * and 7 is the phones array.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "additional_phone",
            "email",
            "first_name",
            "is_organization",
            "last_name",
            "organization",
            "phone",
            "phones",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "additionalPhone",
        )

    /**
     * javaObjectType asks for java.lang.Boolean rather than primitive boolean, matching the
     * nullable Boolean? property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isOrganization",
        )

    /**
     * Resolved from the supplied Moshi instance, so the nested object is handled by whichever
     * adapter that instance provides for Organization.
     */
    private val organizationAdapter: JsonAdapter<Organization?> =
        moshi.adapter(
            Organization::class.java,
            emptySet(),
            "organization",
        )

    private val listOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "phones",
        )

    override fun fromJson(reader: JsonReader): Receiver {
        var additionalPhone: String? = null
        var email: String? = null
        var firstName: String? = null
        var isOrganization: Boolean? = null
        var lastName: String? = null
        var organization: Organization? = null
        var phone: String? = null
        var phones: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"is_organization":true,"organization":{"bin":"x"},"phones":["1"]} selects
            // 3, 5 and 7. That gives isOrganization true, an Organization parsed by
            // organizationAdapter, phones ["1"], and null elsewhere. The flag and the nested
            // object are read independently, so neither requires the other.
            when (reader.selectName(options)) {
                0 -> additionalPhone = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                3 -> isOrganization = booleanAdapter.fromJson(reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                5 -> organization = organizationAdapter.fromJson(reader)
                6 -> phone = stringAdapter.fromJson(reader)
                7 -> phones = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Receiver(
            additionalPhone = additionalPhone,
            email = email,
            firstName = firstName,
            isOrganization = isOrganization,
            lastName = lastName,
            organization = organization,
            phone = phone,
            phones = phones,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Receiver?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_phone")
        stringAdapter.toJson(writer, value.additionalPhone)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("is_organization")
        booleanAdapter.toJson(writer, value.isOrganization)

        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("organization")
        organizationAdapter.toJson(writer, value.organization)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("phones")
        listOfStringAdapter.toJson(writer, value.phones)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Receiver)"
}
