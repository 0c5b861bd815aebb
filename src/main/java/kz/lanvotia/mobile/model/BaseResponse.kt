/*
 * Open response type with no fields, which Moshi maps to and from a JSON object.
 */
package kz.lanvotia.mobile.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseResponse
