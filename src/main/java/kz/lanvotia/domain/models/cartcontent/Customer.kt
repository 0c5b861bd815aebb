/*
 * Holds a customer's personal data, its contact, its list of documents and a tax code. Moshi maps
 * each property to the snake_case JSON key in its @Json annotation. Every property is nullable and
 * defaults to null, so a Customer can be built from any subset of fields.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only taxCode is a var, so it can be reassigned after construction. Every other property is fixed
 * once the object is built.
 */
@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "birth_date")
    val birthDate: String? = null,
    @Json(name = "childs_quantity")
    val childsQuantity: Int? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json (name = "contact")
    val contact: Contact? = null,
    @Json(name = "customer_type")
    val customerType: String? = null,
    @Json(name = "documents")
    val documents: List<Document?>? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "marital_status")
    val maritalStatus: String? = null,
    @Json(name = "middle_name")
    val middleName: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "tax_code")
    var taxCode: String? = null
) : Serializable
