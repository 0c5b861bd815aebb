/*
 * Holds two optional flags, each defaulting to null when unset.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WorkDay(
    val property1: Boolean? = null,
    val property2: Boolean? = null,
)
