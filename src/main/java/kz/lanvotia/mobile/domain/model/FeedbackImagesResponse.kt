/*
 * Has no properties, so parsing it keeps none of the response.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackImagesResponse
