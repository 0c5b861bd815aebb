/*
 * Generic serializable base for a numeric range filter. The chosen minimum and maximum values may
 * be null.
 */
package kz.lanvotia.domain.models.filters

import java.io.Serializable

abstract class RangeValue<T : Number>(
    open val id: String,
    open val title: String,
    open val chosenMinValue: T?,
    open val chosenMaxValue: T?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
