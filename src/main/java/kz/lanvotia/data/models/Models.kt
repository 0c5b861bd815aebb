/*
 * Holds a list of strings under models, empty when none is given.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Models(
    public val models: List<String> = emptyList(),
)
