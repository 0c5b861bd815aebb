/*
 * Wraps a nullable list of applications, read from the JSON key applications, on top of
 * BaseResponse.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true) public class ElneDorApplicationResponse(
  @param:Json(name = "applications") public val applications:
      List<ElneDorApplication>?,
) : BaseResponse()
