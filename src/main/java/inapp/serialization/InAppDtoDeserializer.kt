/*
 * Declares parsing a config string into a ConfigDto and JSON objects into form, targeting and
 * frequency objects. Each input JSON object may be null, and each result may be null.
 */
package inapp.serialization

import com.google.gson.JsonObject
import cloud.galvenor.mobile_sdk.models.f_2
import dto.ConfigDto
import dto.FrequencyDto
import dto.InAppFormDto

internal interface InAppDtoDeserializer {

    fun deserializeToConfigDtoBlank(configDto: String): ConfigDto?

    fun deserializeToInAppFormDto(persistedJsonObject: JsonObject?): InAppFormDto?

    fun deserializeToInAppTargetingDto(segmentationJsonObject: JsonObject?): f_2?

    fun deserializeToFrequencyDto(frequency: JsonObject?): FrequencyDto?

}
