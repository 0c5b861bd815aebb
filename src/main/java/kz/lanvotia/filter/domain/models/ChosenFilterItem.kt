package kz.lanvotia.filter.domain.models

import java.io.Serializable

/**
 * Класс для хранения выбранных фильтров.
 * */
abstract class ChosenFilterItem(
    open val id: String,
    open val title: String
) : Serializable {

    /** The filter's name, as the chosen filters' bubbles show it. */
    fun label(): String = title
    /**
     * Fixed so serialized instances stay readable; changing it breaks deserializing previously
     * saved data.
     */
    private companion object {
        private const val serialVersionUID: Long = 1
    }
}
