package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * Both fields are nullable and have no defaults, so a plain constructor call is always used.
 */
@j_2(generateAdapter = true)
class ApplicationDocument(
    @f_2(name = "name") val name: String?,
    @f_2(name = "type") val type: String?
)
