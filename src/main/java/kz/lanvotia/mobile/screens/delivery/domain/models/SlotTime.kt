package kz.lanvotia.mobile.screens.delivery.domain.models

import java.io.Serializable

data class SlotTime(val value: String, val label: String) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps earlier serialized SlotTime data readable after the class
         * changes.
         */
        private const val serialVersionUID = 1L
        const val DEFAULT_INDEX = 0

        init {
            // Built once when the class is loaded; the instance is not kept
            SlotTime("12:02", "label")
        }
    }

    
}
