/*
 * Reply to an application request; loanAppId defaults to null, so its adapter can build it when
 * that key is absent.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class CreateApplicationResponse(
    @Json(name = "customerIdentified") val customerIdentified: Boolean?,
    @Json(name = "loanAppId") val loanAppId: Int? = null
) : BaseResponse()
