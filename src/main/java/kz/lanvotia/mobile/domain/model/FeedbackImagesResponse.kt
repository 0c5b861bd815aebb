package kz.lanvotia.mobile.domain.model

import jq.JsonClass

/**
 * Has no properties. Any JSON object decodes to it and it encodes as {}.
 */
@JsonClass(generateAdapter = true)
class FeedbackImagesResponse
