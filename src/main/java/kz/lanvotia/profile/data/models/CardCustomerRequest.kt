/*
 * Holds a card customer's first, last and middle name, account id and contact, all nullable; Moshi
 * maps accountId to the JSON key "account_id", and the class is Java-serializable with a fixed
 * version id.
 */
package kz.lanvotia.profile.data.models

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardCustomerRequest(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    @Json(name = "account_id")
    val accountId: String?,
    val contact: CardCustomerContactRequest?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
