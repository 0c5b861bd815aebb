package kz.lanvotia.map.yandex

import jq.f_2
import jq.j_2

/**
 * The featureMember list is null when the key is absent, not empty.
 */
@j_2(generateAdapter = true)
class GeoObjectCollection(
    @f_2(name = "featureMember")
    val featureMember: List<FeatureMember>?
)
