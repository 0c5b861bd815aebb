/*
 * Carries a customer's nullable mobile number and email, with JSON keys equal to the property
 * names.
 */
package kz.lanvotia.profile.data.models

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardCustomerContactRequest(
    val mobileNumber: String?,
    val email: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
