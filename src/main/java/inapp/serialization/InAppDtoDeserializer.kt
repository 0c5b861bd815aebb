package inapp.serialization

import com.google.gson.i_2
import cloud.galvenor.mobile_sdk.models.f_2
import dto.ConfigDto
import dto.FrequencyDto
import dto.InAppFormDto

internal interface InAppDtoDeserializer {

    /**
     * Returns null where the input cannot yield a ConfigDto.
     */
    fun deserializeToConfigDtoBlank(configDto: String): ConfigDto?

    fun deserializeToInAppFormDto(persistedJsonObject: i_2?): InAppFormDto?

    fun deserializeToInAppTargetingDto(segmentationJsonObject: i_2?): f_2?

    fun deserializeToFrequencyDto(frequency: i_2?): FrequencyDto?

}
