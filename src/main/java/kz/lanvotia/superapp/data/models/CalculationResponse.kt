package kz.lanvotia.superapp.data.models

import jq.f_2
import jq.j_2

/**
 * Every field is nullable, so an empty object still parses.
 */
@j_2(generateAdapter = true)
class CalculationResponse(
    @f_2(name = "bonus")
    val bonus: Double?
)
