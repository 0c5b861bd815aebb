/*
 * Moshi-parsed response model carrying one required iin string.
 */
package kz.lanvotia.domain.models.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetIsUserLanvotiaEmployeeResponse(

    val iin: String
)
