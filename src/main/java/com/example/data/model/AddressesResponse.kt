/*
 * JSON response carrying the list of addresses under the addresses key.
 */
package com.example.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddressesResponse(val addresses: List<AddressResponse>)
