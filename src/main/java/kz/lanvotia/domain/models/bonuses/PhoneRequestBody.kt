package kz.lanvotia.domain.models.bonuses

import json.JsonClass

/**
 * The annotation makes the code generator produce PhoneRequestBodyJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
class PhoneRequestBody(
    val phone: String,
)
