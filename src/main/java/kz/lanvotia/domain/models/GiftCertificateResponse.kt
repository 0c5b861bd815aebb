/*
 * Carries the non-null list of gift certificates from one response.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCertificateResponse(
    val certificates: List<GiftCertificateEntity>
)
