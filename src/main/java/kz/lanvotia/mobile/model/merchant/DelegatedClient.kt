/*
 * Client data with an optional tdid and an optional nested UserClaims, where every field at both
 * levels may be null.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DelegatedClient(
    @Json(name = "tdid")
    val tdid: String?,
    @Json(name = "user_claims")
    val userClaims: UserClaims?
) {
    /**
     * Claims block read from user_claims, holding contact fields plus a list of phones alongside
     * the single phone.
     */
    @JsonClass(generateAdapter = true)
    class UserClaims(
        @Json(name = "email")
        val email: String?,

        @Json(name = "firstname")
        val firstname: String?,

        @Json(name = "id")
        val id: String?,

        @Json(name = "lastname")
        val lastname: String?,

        @Json(name = "phone")
        val phone: String?,

        @Json(name = "phones")
        val phones: List<String>?
    )
}
