/*
 * Moshi model with one required, non-null string id.
 */
package com.example.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddressesCreateResponse(
  val id: String,
)
