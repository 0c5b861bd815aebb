/*
 * Serializable base for filters. It holds an id and a nullable title, and the shown subclasses
 * override the title as non-null.
 */
package kz.lanvotia.domain.models.filters

import java.io.Serializable

abstract class FilterItem(
    open val id: String,
    open val title: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
