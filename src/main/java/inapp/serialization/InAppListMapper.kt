package inapp.serialization

import models.InAppDto

/**
 * Implementations return a new mutable list.
 */
internal interface InAppListMapper {

    /**
     * Returns the in-app message list without duplicates.
     */
    fun deduplicate(list: List<InAppDto>): ArrayList<InAppDto>

}
