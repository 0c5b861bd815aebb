package kz.lanvotia.map.yandex

import jq.f_2
import jq.j_2

/**
 * Generated adapter reads the "Components" key; a missing key leaves components null.
 */
@j_2(generateAdapter = true)
class Address(
    @f_2(name = "Components")
    val components: List<Component>?
)
