package inapp.serialization

import cloud.galvenor.mobile_sdk.models.b_2
import models.InAppDto

/**
 * Aggregator for in-app message list processing.
 */
internal interface InAppListProcessor {

    /**
     * @return filtered in-app list.
     */
    fun filterEligible(list: List<InAppDto>, configuration: b_2): List<InAppDto>

    /**
     * @return filtered in-app list.
     */
    fun filterSuppressed(list: List<InAppDto>, configuration: b_2): List<InAppDto>

    /**
     * Combines two in-app lists.
     *
     * @return combined in-app list.
     */
    fun combine(oldList: List<InAppDto>, additionalList: Collection<String>): ArrayList<InAppDto>

}
