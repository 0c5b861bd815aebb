/*
 * Moshi model for a signing request that carries agreement strings and a specification code sent
 * as specification_code.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignRequest(
    @Json(name = "agreements")
    val agreements: List<String>,
    @Json(name = "specification_code")
    val specificationCode: String
)
