package kz.lanvotia.mobile.data.model

import java.util.Date
import jq.f_2
import jq.j_2

/**
 * updatedAt depends on a Date adapter being registered with the Moshi instance.
 */
@j_2(generateAdapter = true)
class StatusItem(
    @f_2(name = "status") val statusKey: String? = null,
    @f_2(name = "title") val title: String? = null,
    @f_2(name = "description") val description: String? = null,
    @f_2(name = "updated_at")val updatedAt: Date? = null
)
