/*
 * Holds one required type string, which its generated adapter reads and writes.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ProfileKindResponse(public val type: String)
