package kz.lanvotia.map.yandex

import jq.f_2
import jq.j_2

/**
 * Both fields are nullable, so either key may be absent from the JSON.
 */
@j_2(generateAdapter = true)
class Component(
    @f_2(name = "kind")
    val kind: String?,
    @f_2(name = "name")
    val name: String?
)
