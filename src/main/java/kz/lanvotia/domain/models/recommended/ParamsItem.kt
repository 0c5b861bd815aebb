package kz.lanvotia.domain.models.recommended

import jq.f_2

/**
 * The type of values is left as Any? because its JSON shape is not fixed here. Callers must check
 * the runtime type before use.
 */
data class ParamsItem(
    @f_2(name = "values")
    val values: Any? = null,

    @f_2(name = "key")
    val key: String? = null
)
