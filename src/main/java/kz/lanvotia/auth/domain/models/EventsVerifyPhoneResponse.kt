/*
 * Holds the single required penalty number from a phone verification response.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventsVerifyPhoneResponse(
    val penalty: Long
)
